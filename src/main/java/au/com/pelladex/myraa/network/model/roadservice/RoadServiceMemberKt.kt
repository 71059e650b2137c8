/*
 * Java callers read this RNFOR product flag through getNcoProductFlag() on RoadServiceMemberKt.
 */
@file:JvmName("RoadServiceMemberKt")

package au.com.pelladex.myraa.network.model.roadservice

val ncoProductFlag = "RNFOR"
