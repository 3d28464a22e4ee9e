/*
 * Purchase event of type ds_item_click. Its parameters are item_name and ds_condition, followed by
 * the extra entries.
 */
package unnamed

/**
 * Because map plus keeps the right-hand value, an extraInfo entry keyed item_name or ds_condition
 * replaces the named value.
 */
class DsItemClickEvent(val itemName: String, val dsCondition: String, val extraInfo: Map<String, String>) :
    PurchaseEvent(
        eventType = "ds_item_click",
        eventParam = mapOf(
            "item_name" to itemName,
            "ds_condition" to dsCondition
        ) + extraInfo
    ) {
    /**
     * Equality and hashCode use only the three constructor values, with the usual multiplier 31,
     * and ignore any state held in PurchaseEvent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DsItemClickEvent) return false

        if (itemName != other.itemName) return false
        if (dsCondition != other.dsCondition) return false
        if (extraInfo != other.extraInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemName.hashCode()
        result = 31 * result + dsCondition.hashCode()
        result = 31 * result + extraInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "DsItemClickEvent(itemName=$itemName, dsCondition=$dsCondition, extraInfo=$extraInfo)"
    }
}
