package com.xy.merchant.event.order;

/**
 * Asks the order lists to reload: isUser true for one customer's orders, false for the merchant's.
 */
public class RefreshOrderEvent {

    private boolean isUser;

    public RefreshOrderEvent(boolean isUser) {
        this.isUser = isUser;
    }

    public boolean isUser() {
        return isUser;
    }
}
