/*
 * Steps through the safety question sequence and copies the confirm step with a new phone. With 3
 * questions, next at index 2 gives nextState, and previous at index 0 gives prevState.
 */
@file:JvmName("RoadServiceContractKt")

package au.com.pelladex.myraa.fragments.roadservice

fun RoadServiceState.SafetyQuestions.next(): RoadServiceState =
        if (index < questions.size - 1 ) {
            RoadServiceState.SafetyQuestions(questions, index + 1, nextState, prevState)
        } else {
            this.nextState
        }

fun RoadServiceState.SafetyQuestions.previous(): RoadServiceState =
        if (index > 0 ) {
            RoadServiceState.SafetyQuestions(questions, index - 1, nextState, prevState)
        } else {
            this.prevState
        }

/**
 * All fields but phone are copied unchanged.
 */
fun RoadServiceState.ConfirmingJobDetails.updatePhone(phone: String): RoadServiceState.ConfirmingJobDetails =
        RoadServiceState.ConfirmingJobDetails(loggedInState, location, eventTypeSelection, vehicleDetails, product, phone)
