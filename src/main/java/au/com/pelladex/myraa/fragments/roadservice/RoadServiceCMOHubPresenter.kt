/*
 * Loads roadside jobs through runOnIo and matches them against the landing data's products.
 * Products with a vehicle rego are CMO products, and the first product without one is the personal
 * product. subscribe shows loading, then either updates the view or shows an error. unsubscribe
 * clears the pending subscriptions.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadsideJob
import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct
import au.com.pelladex.myraa.utils.runOnIo
import io.reactivex.disposables.CompositeDisposable

class RoadServiceCMOHubPresenter(val model: RoadServiceCMOHubContract.Model,
                         val view: RoadServiceCMOHubContract.View) : RoadServiceCMOHubContract.Presenter {
    
    private val subscriptions = CompositeDisposable()
    private val products: List<RoadsideProduct> = model.cmoData.products
    private val cmoProducts = products.filter {
        it.vehicle?.rego != null
    }
    private val personalProduct = products.find {
        it.vehicle?.rego == null
    }
    
    override fun subscribe() {
        view.showLoading()
        subscriptions.add(runOnIo(model.fetchJobs()).subscribe({ jobs: List<RoadsideJob> ->
            
            // Getting a list of jobs where the jobs rego is associated with a cmo product
            val cmoJobs = jobs.filter { cmoProducts.map { it.vehicle?.rego }.contains(it.rego) }
    
            // The first job whose appJobId is not among cmoJobs becomes the personal job; it is
            // null when every job is a CMO job.
            val personalJob = jobs.find { job -> cmoJobs.none { it.appJobId == job.appJobId } }
            
            // Missing vehicles if there are fewer jobs than products for rego
            val missingRegos = cmoJobs.size < cmoProducts.size
            
           // showCreateCMOButton is true when fewer jobs matched than there are CMO products, so 3
           // products and 2 jobs give true; currentTrackingRego is always passed as null.
           view.updateView(cmoJobs.mapNotNull {
                if (it.rego != null) Pair(it.rego, it.appJobId)
                else null
            }, null, missingRegos, personalProduct, personalJob)
        }, {
            view.showError()
        }))
    }
    
    override fun unsubscribe() {
        subscriptions.clear()
    }
}
