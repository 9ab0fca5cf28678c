package com.facebook.biddingkit.p;

/**
 * The bid of MaxBidder: the price that its adapter named.
 */
public class MaxBid implements com.facebook.biddingkit.j.b_2 {
    private double price;

    public MaxBid(MaxBidder.Builder builder) {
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
