/*
 * Mutable holder whose fields stay at their Java defaults until they are set.
 */
package unnamed;

/** What the new-content notification opens. */
final class NewContentInfo {
    String newContent;
    long newLastId;
    int zhuiType;
    int zhuiId;
    int scId;
    int softId;
}
