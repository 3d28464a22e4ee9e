// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails (Play Billing is not
// served here). The stand-in BillingClient builds one for each product id the app queries: the id
// decides the type (a period word such as "weekly"/"monthly"/"yearly" makes a subscription, anything
// else a one-time product), the billing period, the price, and a 3-day free trial phase for ids with
// "trial".
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String name;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    private ProductDetails(String productId, String productType, String name,
                           OneTimePurchaseOfferDetails oneTimeOffer,
                           List<SubscriptionOfferDetails> subscriptionOffers) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.oneTimeOffer = oneTimeOffer;
        this.subscriptionOffers = subscriptionOffers;
    }

    /** ISO-8601 billing period named by the id, or null for a one-time product. */
    static String billingPeriodOf(String productId) {
        String id = productId.toLowerCase(Locale.US);
        if (id.contains("week")) return "P1W";
        if (id.contains("month")) return "P1M";
        if (id.contains("quarter")) return "P3M";
        if (id.contains("year") || id.contains("annual")) return "P1Y";
        return null;
    }

    static String productTypeOf(String productId) {
        return billingPeriodOf(productId) == null ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS;
    }

    /** The details for one queried id. */
    static ProductDetails of(String productId) {
        String period = billingPeriodOf(productId);
        if (period == null) {
            long micros = 59_990_000L;
            return new ProductDetails(productId, BillingClient.ProductType.INAPP, "Lifetime",
                    new OneTimePurchaseOfferDetails(format(micros), micros), null);
        }
        long micros;
        String name;
        switch (period) {
            case "P1W": micros = 4_990_000L; name = "Weekly"; break;
            case "P1M": micros = 9_990_000L; name = "Monthly"; break;
            case "P3M": micros = 24_990_000L; name = "Quarterly"; break;
            default: micros = 39_990_000L; name = "Yearly"; break;
        }
        List<PricingPhase> phases = new ArrayList<>();
        String offerId = null;
        if (productId.toLowerCase(Locale.US).contains("trial")) {
            phases.add(new PricingPhase("Free", 0L, "P3D", 1, RecurrenceMode.FINITE_RECURRING));
            offerId = "free-trial";
        }
        phases.add(new PricingPhase(format(micros), micros, period, 0, RecurrenceMode.INFINITE_RECURRING));
        String basePlanId = name.toLowerCase(Locale.US);
        SubscriptionOfferDetails offer = new SubscriptionOfferDetails(basePlanId, offerId,
                productId + ":" + basePlanId + (offerId == null ? "" : ":" + offerId), new PricingPhases(phases));
        return new ProductDetails(productId, BillingClient.ProductType.SUBS, name, null,
                Collections.singletonList(offer));
    }

    private static String format(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    /**
     * Title and description both return the name here, while the real class returns the title and
     * description from the product listing.
     */
    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return name;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    public interface RecurrenceMode {
        int INFINITE_RECURRING = 1;
        int FINITE_RECURRING = 2;
        int NON_RECURRING = 3;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        /**
         * Always "USD" here, while the real class reports the currency that Play prices the
         * product in.
         */
        public String getPriceCurrencyCode() {
            return "USD";
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerId, String offerToken, PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String billingPeriod;
        private final int billingCycleCount;
        private final int recurrenceMode;

        PricingPhase(String formattedPrice, long priceAmountMicros, String billingPeriod,
                     int billingCycleCount, int recurrenceMode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
            this.billingCycleCount = billingCycleCount;
            this.recurrenceMode = recurrenceMode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        /**
         * Fixed at "USD" here too, unlike the real class.
         */
        public String getPriceCurrencyCode() {
            return "USD";
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getBillingCycleCount() {
            return billingCycleCount;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
