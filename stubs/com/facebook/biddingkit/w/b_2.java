// Stand-in for the header-bidding kit (outside code, not available here): only what this project calls.
package com.facebook.biddingkit.w;

/** One entry of a waterfall: its name and price. */
public class b_2 {
    private final String entryName;
    private final double price;

    public b_2(String entryName, double price) {
        this.entryName = entryName;
        this.price = price;
    }

    public double b() {
        return price;
    }

    public String c() {
        return entryName;
    }
}
