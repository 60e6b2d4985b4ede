/*
 * Lets one five-slot object serve as five different callbacks: the apply mapping, a Tasks
 * continuation, two Play Billing response listeners and a Sentry scope callback. Each callback
 * method casts the slots to the types it expects, so the values given at construction must be in
 * the order that the method which will fire reads them. The billing listeners hand everything to
 * static handlers on the use-case classes. The scope callback gathers replay breadcrumbs, the
 * continuation builds a fetch task from installation results, and apply turns a campaigns response
 * into a buffered single-result pipeline.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.revenuecat.purchases.google.usecase.BillingClientUseCase
import com.revenuecat.purchases.google.usecase.QueryProductDetailsUseCase
import com.revenuecat.purchases.google.usecase.QueryPurchasesByTypeUseCase
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.rrweb.RRWebBreadcrumbEvent
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One callback type shared by several call sites; each interface reads the five slots in its own way.
 */
class CompositeCallback(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val fifth: Any?,
) : rf.c_2<Any?, Any?>, Continuation<Any?, Any?>, ProductDetailsResponseListener, PurchasesResponseListener, ScopeCallback {

  /**
   * Swaps the use case and the query so that second holds the query string and third the use case,
   * the order both billing listeners read; passing them in as given would make those casts fail.
   */
  constructor(
    responded: AtomicBoolean,
    useCase: BillingClientUseCase,
    query: String,
    requestTime: Date,
    listener: Any?,
  ) : this(responded, query, useCase, requestTime, listener)

  /**
   * Reads the slots as the campaign manager, the trigger name and three mappers, then builds the
   * pipeline from the response's messages and finishes it with a result handler tied to the same
   * manager and trigger.
   */
  @Suppress("UNCHECKED_CAST")
  override fun apply(o: Any?): Any? {
    val manager = first as CampaignStreamManager
    val trigger = second as String
    val firstMapper = third as rf.c_2<Any?, Any?>
    val secondMapper = fourth as rf.c_2<Any?, Any?>
    val thirdMapper = fifth as rf.c_2<Any?, Any?>
    val response = o as FetchEligibleCampaignsResponse
    val messagesList: List<ThickContent>? = response.messagesList
    // Fails at once with "source is null" instead of building a pipeline over a missing list.
    if (messagesList == null) {
      throw NullPointerException("source is null")
    }
    val fromMessages = xf.j0_2(messagesList, 1)
    val transform = CampaignTransform(manager, 2)
    val transformed = xf.y_2(fromMessages, transform, 0)
    val triggerFilter = TriggerFilter(trigger)
    // The three mappers run in slot order: third, then fourth, then fifth.
    val mapped: nf.e_2 = xf.y_2(transformed, triggerFilter, 0).b(firstMapper).b(secondMapper).b(thirdMapper)
    val comparatorSource = k8.c0_2(3)
    val supplier = gg.a_2.INSTANCE
    val collected = xf.y_2(mapped, supplier, 2)
    val sorter = g9.k_2(comparatorSource, 20)
    val sorted = xf.y_2(collected, sorter, 1)
    val bufferSize = nf.e_2.c
    tf.c_2.b(bufferSize, "bufferSize")
    val buffered = xf.g0_2(sorted, bufferSize)
    val single = xf.u_2(buffered)
    val resultHandler = CampaignResultHandler(manager, trigger, 1)
    return yf.l_2(single, resultHandler, 0)
  }

  /**
   * Copies every breadcrumb in the segment's time window into the recording payload as an rrweb
   * event, and records navigation targets in urls in breadcrumb order.
   */
  @Suppress("UNCHECKED_CAST")
  override fun run(scope: IScope) {
    val segmentTimestamp = first as Date
    val endTimestamp = second as Date
    val strategy = third as io.sentry.android.replay.capture.d
    val recordingPayload = fourth as MutableList<Any>
    val urls = fifth as LinkedList<String>
    for (breadcrumb in scope.breadcrumbs) {
      // The window is half-open: with a start of 1000 ms and an end of 2000 ms, a breadcrumb at
      // 1000 ms is kept and one at 2000 ms is left for the next segment.
      if (breadcrumb.timestamp.time >= segmentTimestamp.time && breadcrumb.timestamp.time < endTimestamp.time) {
        val rrwebEvent = strategy.a.replayController.breadcrumbConverter.convert(breadcrumb)
        // Breadcrumbs the converter returns null for are dropped.
        if (rrwebEvent != null) {
          recordingPayload.add(rrwebEvent)
          if ((rrwebEvent as? RRWebBreadcrumbEvent)?.category == "navigation") {
            val to = (rrwebEvent as RRWebBreadcrumbEvent).data!!["to"]
            urls.add(to as String)
          }
        }
      }
    }
  }

  /**
   * Slots are passed on as flag, use case, query, time and listener, which is why the constructor
   * stores the query second.
   */
  override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
    QueryProductDetailsUseCase.a(first as AtomicBoolean, third as QueryProductDetailsUseCase, second as String, fourth as Date,
      fifth as ProductDetailsResponseListener, result, list)
  }

  override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
    QueryPurchasesByTypeUseCase.a(first as AtomicBoolean, third as QueryPurchasesByTypeUseCase, second as String, fourth as Date,
      fifth as PurchasesResponseListener, result, list)
  }

  /**
   * Turns the two installation tasks into a single result task, so failures reach the caller as
   * failed tasks and not as thrown exceptions.
   */
  @Suppress("UNCHECKED_CAST")
  override fun then(task: Task<Any?>): Any? {
    val handler = first as ba.i
    val installationIdTask = second as Task<*>
    val installationAuthTokenTask = third as Task<*>
    val currentTime = fourth as Date
    val customHeaders = fifth as Map<String, String>
    val resultTask: Task<*>
    // The ID task is checked before the token task, so when both failed only the ID error is
    // reported.
    if (!installationIdTask.isSuccessful) {
      resultTask = Tasks.forException<Any>(aa.c_2("Firebase Installations failed to get installation ID for fetch.",
        installationIdTask.exception))
    } else if (!installationAuthTokenTask.isSuccessful) {
      resultTask = Tasks.forException<Any>(aa.c_2("Firebase Installations failed to get installation auth token for fetch.",
        installationAuthTokenTask.exception))
    } else {
      val installationId = installationIdTask.result as String
      val installationToken = (installationAuthTokenTask.result as s9.a_2).a
      resultTask = try {
        val response = handler.a(installationId, installationToken, currentTime, customHeaders)
        // A nonzero a field gives a task that is already complete; zero chains a further task, run
        // on handler.c, onto the value of response.b.
        if (response.a != 0) Tasks.forResult(response) else handler.f.d(response.b).onSuccessTask(handler.c, d3.a_2(response, 17))
      } catch (e: aa.d) {
        Tasks.forException<Any>(e)
      }
    }
    return resultTask
  }
}
