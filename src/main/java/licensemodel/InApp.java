/*
 * Plain record with three public string fields, all null until set.
 */
package licensemodel;

/**
 * A stored Pro in-app order: the product, its order id and its payment id.
 */
public class InApp {
    public String productItemId;
    public String orderId;
    public String paymentId;
}
