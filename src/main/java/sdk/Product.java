package sdk;

/**
 * Parameter bag of the analytics and payment integrations; the app hands none in.
 */
public class Product {
}
