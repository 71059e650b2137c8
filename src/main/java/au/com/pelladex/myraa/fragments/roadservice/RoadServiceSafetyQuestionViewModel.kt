/*
 * Holds the current safety question in a BehaviorSubject, so each subscriber first receives the
 * latest value passed to setQuestion and then any later ones.
 */
package au.com.pelladex.myraa.fragments.roadservice

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RoadServiceSafetyQuestionViewModel : ViewModel() {

    data class Question(val title: String, val question: String, val index: Int, val count: Int)

    private val questionSubject: BehaviorSubject<Question> = BehaviorSubject.create()
    val questionObservable: Observable<Question> = questionSubject

    fun setQuestion(question: Question) {
        questionSubject.onNext(question)
    }
}
