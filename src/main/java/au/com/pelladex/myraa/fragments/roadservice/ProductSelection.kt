/*
 * Records a product choice as either one personal roadside product or a list of Cmo products,
 * serializable as a whole.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct

import java.io.Serializable

sealed class ProductSelection : Serializable {
    data class Personal(val product: RoadsideProduct) : ProductSelection()
    /**
     * Holds several products, where Personal holds exactly one.
     */
    data class Cmo(val products: List<RoadsideProduct>) : ProductSelection()
}
