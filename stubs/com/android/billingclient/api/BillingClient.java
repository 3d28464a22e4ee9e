// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (Play Billing is not
// served here). It answers unpaid, as a device with no purchases would:
//  - startConnection connects at once and reports OK;
//  - queryProductDetailsAsync reports details for each queried id of the queried type (built from the
//    id by ProductDetails.of: period, price, offers);
//  - queryPurchasesAsync reports no purchases;
//  - launchBillingFlow never completes as paid: the flow ends with USER_CANCELED and no purchase;
//  - consume/acknowledge of a token it never sold answer ITEM_NOT_OWNED.
// Results reach the listeners on the main thread. Only a test may put purchases into
// ownedPurchasesForTests (no main code sets it); queryPurchasesAsync then reports them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {

    /** Purchases a test declares owned; empty in every run of the app. */
    public static final List<Purchase> ownedPurchasesForTests = new ArrayList<>();

    public interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Older name of ProductType. */
    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if (product.productType.equals(ProductDetails.productTypeOf(product.productId))) {
                details.add(ProductDetails.of(product.productId));
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : ownedPurchasesForTests) {
            List<String> products = purchase.getProducts();
            if (!products.isEmpty() && params.productType.equals(ProductDetails.productTypeOf(products.get(0)))) {
                owned.add(purchase);
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return disconnected();
        // No Play Store here to take a payment: the flow ends as if the user backed out of it.
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "Purchase flow ended without payment"), null));
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = ownership(params.purchaseToken);
        post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = ownership(params.purchaseToken);
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private BillingResult ownership(String purchaseToken) {
        if (!ready) return disconnected();
        for (Purchase purchase : ownedPurchasesForTests) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) return result(BillingResponseCode.OK, "");
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
