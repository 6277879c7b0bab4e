/*
 * Turns the customer-list answer for an e-mail into a PoliciesResponse with one Item per customer,
 * in the list's order, and reports failures to the Listener.
 */
package app.auth

import com.vellarix.crfmobile.base.net.error.FailureType
import customer.response.CustomerListResponse2
import policies.PoliciesResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Tells the listener whether the customers found for an e-mail accepted the customer policies. */
class CheckPoliciesCallback(private val listener: Listener) : Callback<CustomerListResponse2> {

    interface Listener {
        fun onPoliciesLoaded(response: PoliciesResponse?)
        fun onPoliciesError(failureType: FailureType?)
    }

    override fun onResponse(call: Call<CustomerListResponse2>, response: Response<CustomerListResponse2>) {
        val body = response.body()
        // A failed status and an empty body both give OTHER_ERROR.
        if (!response.isSuccessful || body == null) {
            listener.onPoliciesError(FailureType.OTHER_ERROR)
            return
        }
        // A customer without basicCustomerData still gets an Item, with a null policy.
        listener.onPoliciesLoaded(PoliciesResponse(body.customers.map { customer ->
            PoliciesResponse.Item(customer.basicCustomerData?.let { PoliciesResponse.Policy(it.acceptedCustomerPolicies) })
        }))
    }

    /**
     * Any transport failure is reported as NO_CONNECTIVITY.
     */
    override fun onFailure(call: Call<CustomerListResponse2>, t: Throwable) {
        listener.onPoliciesError(FailureType.NO_CONNECTIVITY)
    }
}
