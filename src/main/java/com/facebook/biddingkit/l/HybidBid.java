package com.facebook.biddingkit.l;

/**
 * The bid of HybidBidder: the price that its adapter named.
 */
public class HybidBid implements com.facebook.biddingkit.j.b_2 {
    private double price;

    public HybidBid(HybidBidder.Builder builder) {
        // The bidder's builder holds nothing that this bid needs.
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public double a() {
        return price;
    }
}
