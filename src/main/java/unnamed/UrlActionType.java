package unnamed;

/** What a link in a server page asks for, when it is not a page to load. */
public enum UrlActionType {
    /** "action:<i>": the page's own action number i. */
    ACTION,
    /** "actiongroup:<n>": the server's action group n, run as "actionitems:<n>". */
    ACTIONGROUP
}
