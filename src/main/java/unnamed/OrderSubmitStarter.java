/*
 * Each run starts one new thread for OrderSubmitRunnable and hands it this starter, so the sending
 * happens off the posting thread.
 */
package unnamed;

/** Posted by the cart's submit button: sends the order on a worker thread. */
final class OrderSubmitStarter implements Runnable {
    final OrderSubmitClickListener clickListener;

    OrderSubmitStarter(OrderSubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        new Thread(new OrderSubmitRunnable(this)).start();
    }
}
