package policies

/** The policy state of the customers found for an e-mail; an item without policy was not readable. */
class PoliciesResponse(val items: List<Item?>) {

    class Item(val policy: Policy?)

    class Policy(val accepted: Boolean)
}
