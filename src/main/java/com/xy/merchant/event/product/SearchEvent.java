package com.xy.merchant.event.product;

/**
 * The text searched for, shown in the product list's search bar.
 */
public class SearchEvent {

    private String content;

    public SearchEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
