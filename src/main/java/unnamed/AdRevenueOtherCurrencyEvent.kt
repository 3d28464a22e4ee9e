/*
 * Purchase event carrying ad revenue and its currency code as strings.
 */
package unnamed

class AdRevenueOtherCurrencyEvent(currencyCode: String, revenue: Float) : PurchaseEvent("ad_revenue_other_currency_code", mapOf(
        "currencyCode" to currencyCode,
        "revenue" to revenue.toString()
    ))
