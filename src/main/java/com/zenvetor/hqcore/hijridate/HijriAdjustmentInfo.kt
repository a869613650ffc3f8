/*
 * Builds HijriAdjustmentInfo values either from a named adjustment setting or from a JSON string.
 * fromAdjustmentValue maps a fixed set of names to a day offset and leaves the type Natural.
 * fromJson reads the offset and, for type "forceDate", switches to ForceDate with a forced month
 * and day only during a one-day window. Any JSONException yields a default Natural info with zero
 * offset.
 */
package com.zenvetor.hqcore.hijridate

import com.zenvetor.hqcore.common.Logger
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HijriAdjustmentInfo {
    var type : HijriMode = HijriMode.Natural
    var adjustmentAmount : Int = 0
    var forcingValidUntil : Date? = null
    var forcingDate : HijriAdjustmentDate? = null

    override fun toString(): String {
        return "HijriAdjustmentInfo[type: ${type.name}, adjustmentAmount:$adjustmentAmount, forcingValidUntil:$forcingValidUntil, forcingDate:$forcingDate]"
    }

    companion object{
        fun fromAdjustmentValue(value: String): HijriAdjustmentInfo {
            val info = HijriAdjustmentInfo()

            // Any other string gives 0, including the "Auto" default of HijriDataStore's
            // correction key.
            info.adjustmentAmount = when(value){
                "MinusDay" -> -1
                "Minus2Days" -> -2
                "PlusDay" -> 1
                "Plus2Days" -> 2

                else -> 0
            }

            return info
        }
        fun fromJson(json: String): HijriAdjustmentInfo {

            try{

                val jsonObj = JSONObject(json)

                val info = HijriAdjustmentInfo()

                // adjustmentAmount is read only when "type" is present. If it is missing, getInt
                // throws a JSONException, and the catch below returns defaults.
                if(jsonObj.has("type")) {
                    info.adjustmentAmount = jsonObj.getInt("adjustmentAmount")

                    when (jsonObj.getString("type")) {
                        "forceDate" -> {
                            // The date is parsed as "yyyy-MM-dd" with an English locale, which
                            // yields midnight at the start of that day in the default time zone.
                            val forcingValidUntil = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(
                                jsonObj.getString("forcingValidUntil")
                            )
                            val nextDay = forcingValidUntil?.let { Date(it.time+ 24 * 60 * 60 * 1000) }

                            // ForceDate applies only while the current time lies between that
                            // midnight and 24 hours later. Outside that window the type stays
                            // Natural, but adjustmentAmount is still kept.
                            if(forcingValidUntil!=null && Date().after(forcingValidUntil) && Date().before(nextDay)) {
                                info.type = HijriMode.ForceDate
                                info.forcingValidUntil = forcingValidUntil
                                // The year is not read from JSON, so it takes
                                // HijriAdjustmentDate's default.
                                info.forcingDate = HijriAdjustmentDate(
                                    jsonObj.getJSONObject("forcingDate").getInt("month"),
                                    jsonObj.getJSONObject("forcingDate").getInt("day")
                                )
                            }
                        }
                    }

                }
                return info


            }catch (e: JSONException){
                Logger.logError("HijriAdjustmentInfo -> fromJSON error-log: ${e.message}")

            }

            // Reached only after a JSONException, for example a malformed string or a missing
            // forcingDate field.
            return HijriAdjustmentInfo()
        }
    }
}
