/*
 * Holds a trip's distance, price and its waiting and distance fare parts, all set once through the
 * constructor. The test values have getters but are not assigned in this class, so they hold
 * Java's default of zero.
 */
package am.ggtaxi.main.ggdriver.model;

public class OrderDbDataModel {

    private double distance;
    private double price;
    private double waitFare;
    private double distFare;

    private int testWaitTime;
    private double testDistance;
    private double testPrice;


    public OrderDbDataModel(double dist, double price, double waitFare, double distFare) {
        this.distance = dist;
        this.price = price;
        this.waitFare = waitFare;
        this.distFare = distFare;
    }

    public double getDistance() {
        return distance;
    }

    public double getPrice() {
        return price;
    }

    public double getWaitFare() {
        return waitFare;
    }

    public double getDistFare() {
        return distFare;
    }

    public int getTestWaitTime() {
        return testWaitTime;
    }

    public double getTestDistance() {
        return testDistance;
    }

    public double getTestPrice() {
        return testPrice;
    }
}
