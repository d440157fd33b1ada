/*
 * Converts a notification payload JSON object to a GrxPayLoadResponse and back through Moshi, with
 * each key read and written by hand. The options table fixes an index for each key. fromJson
 * matches each incoming name to that index, decodes the value with one of the delegate adapters
 * built in the constructor, and keeps it in a local. It builds the object only after the whole
 * JSON object is consumed, so that it can check the required keys. toJson writes the same keys in
 * the same order, so several JSON names that differ from property names (statep, grx_workflowId,
 * notiSentAt) round-trip.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The constructor resolves every delegate adapter from moshi once, and fromJson and toJson reuse
 * them on each call.
 */
class GrxPayLoadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GrxPayLoadResponse>() {

    /**
     * A key's position here is the number it gets in fromJson's when branches, so inserting or
     * reordering a name shifts every later branch. Matching is exact and case-sensitive, so
     * lowercase keys such as notificationbindingid must arrive lowercase.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actions",
        "channelId",
        "channelName",
        "contentMessage",
        "contentTitle",
        "customParams",
        "deeplink",
        "notificationId",
        "notificationIdInt",
        "notificationbindingid",
        "isstickynotification",
        "closebutton",
        "projectId",
        "style",
        "timeBound",
        "timeRange",
        "trayPriority",
        "statep",
        "grx_workflowId",
        "notiSentAt",
        "url",
        "excludeFromNotificationCenter"
    )

    /**
     * The element type is nullable, so a JSON list holding nulls decodes without failing, and
     * fromJson removes those nulls afterwards.
     */
    private val nullableListOfActionAdapter: JsonAdapter<List<Action?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Action::class.java
            ), emptySet(), "actions"
        )

    /**
     * Every optional string key shares this adapter, and the "channelId" argument only labels the
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "channelId"
        )

    /**
     * This adapter is used only for the three required string keys: contentTitle, notificationId
     * and projectId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "contentTitle"
    )

    /**
     * javaPrimitiveType is always non-null for Int, so the !! cannot fail. This adapter serves
     * only the required notificationIdInt.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "notificationIdInt"
    )

    /**
     * The boxed Integer type lets a JSON null for notificationbindingid decode to null instead of
     * being rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "notificationbindingid"
        )

    private val nullableStyleAdapter: JsonAdapter<Style?> =
        moshi.adapter(
            Style::class.java,
            emptySet(), "style"
        )

    /**
     * timeBound and excludeFromNotificationCenter share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "timeBound"
        )

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("GrxPayLoadResponse")
            append(')')
        }
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one, because each branch just
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): GrxPayLoadResponse {
        // Every local starts as null, meaning "not seen". That is how the required fields can tell
        // a missing key from a present one at construction time.
        var actions: List<Action?>? = null
        var channelId: String? = null
        var channelName: String? = null
        var contentMessage: String? = null
        var contentTitle: String? = null
        var customParams: String? = null
        var deeplink: String? = null
        var notificationId: String? = null
        var notificationidInt: Int? = null
        var notficationBindingId: Int? = null
        var isStickyNotification: String? = null
        var closeButton: String? = null
        var projectId: String? = null
        var style: Style? = null
        var timeBound: Boolean? = null
        var timeRange: String? = null
        var trayPriority: String? = null
        var statep: String? = null
        var workFlowsId: String? = null
        var notfiSentAt: String? = null
        var url: String? = null
        var excludeFromNoticationCenter: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields from the
                    // sender do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> actions = nullableListOfActionAdapter.fromJson(reader)
                1 -> channelId = nullableStringAdapter.fromJson(reader)
                2 -> channelName = nullableStringAdapter.fromJson(reader)
                3 -> contentMessage = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required key fails here with unexpectedNull, which
                // names the key and the reader's path. A missing key fails later, with
                // missingProperty.
                4 -> contentTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contentTitle",
                    "contentTitle", reader
                )
                5 -> customParams = nullableStringAdapter.fromJson(reader)
                6 -> deeplink = nullableStringAdapter.fromJson(reader)
                7 -> notificationId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notificationId",
                        "notificationId", reader
                    )
                8 -> notificationidInt =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notificationIdInt",
                        "notificationIdInt", reader
                    )
                9 -> notficationBindingId = nullableIntAdapter.fromJson(reader)
                10 -> isStickyNotification = nullableStringAdapter.fromJson(reader)
                11 -> closeButton = nullableStringAdapter.fromJson(reader)
                12 -> projectId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "projectId",
                        "projectId", reader
                    )
                13 -> style = nullableStyleAdapter.fromJson(reader)
                14 -> timeBound = nullableBooleanAdapter.fromJson(reader)
                15 -> timeRange = nullableStringAdapter.fromJson(reader)
                16 -> trayPriority = nullableStringAdapter.fromJson(reader)
                17 -> statep = nullableStringAdapter.fromJson(reader)
                18 -> workFlowsId = nullableStringAdapter.fromJson(reader)
                19 -> notfiSentAt = nullableStringAdapter.fromJson(reader)
                20 -> url = nullableStringAdapter.fromJson(reader)
                21 -> excludeFromNoticationCenter = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example,
        // {"contentTitle":"Hi","notificationId":"a1","notificationIdInt":7,"projectId":"p","actions":[null,{}]}
        // yields a one-element actions list. If projectId is removed, missingProperty is thrown
        // here, after the reader has already passed the closing brace.
        return GrxPayLoadResponse(
            actions = actions?.filterNotNull(),
            channelId = channelId,
            channelName = channelName,
            contentMessage = contentMessage,
            contentTitle = contentTitle ?: throw Util.missingProperty(
                "contentTitle",
                "contentTitle", reader
            ),
            customParams = customParams,
            deeplink = deeplink,
            notificationId = notificationId ?: throw Util.missingProperty(
                "notificationId",
                "notificationId", reader
            ),
            notificationIdInt = notificationidInt ?: throw Util.missingProperty(
                "notificationIdInt",
                "notificationIdInt", reader
            ),
            notificationbindingid = notficationBindingId,
            isstickynotification = isStickyNotification,
            closebutton = closeButton,
            projectId = projectId ?: throw Util.missingProperty(
                "projectId",
                "projectId", reader
            ),
            style = style,
            timeBound = timeBound,
            timeRange = timeRange,
            trayPriority = trayPriority,
            stateParams = statep,
            workflowID = workFlowsId,
            sentAt = notfiSentAt,
            url = url,
            excludeFromNotificationCenter = excludeFromNoticationCenter
        )
    }

    /**
     * A null value is refused outright, and callers that need to write null must use the nullSafe
     * wrapper instead.
     */
    override fun toJson(writer: JsonWriter, value_: GrxPayLoadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the table's order. With a Moshi writer whose serializeNulls
        // is off, a name whose value is null is dropped from the output.
        writer.beginObject()
        writer.name("actions")
        nullableListOfActionAdapter.toJson(writer, value_.actions)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("channelName")
        nullableStringAdapter.toJson(writer, value_.channelName)
        writer.name("contentMessage")
        nullableStringAdapter.toJson(writer, value_.contentMessage)
        writer.name("contentTitle")
        stringAdapter.toJson(writer, value_.contentTitle)
        writer.name("customParams")
        nullableStringAdapter.toJson(writer, value_.customParams)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.name("notificationId")
        stringAdapter.toJson(writer, value_.notificationId)
        writer.name("notificationIdInt")
        intAdapter.toJson(writer, value_.notificationIdInt)
        writer.name("notificationbindingid")
        nullableIntAdapter.toJson(writer, value_.notificationbindingid)
        writer.name("isstickynotification")
        nullableStringAdapter.toJson(writer, value_.isstickynotification)
        writer.name("closebutton")
        nullableStringAdapter.toJson(writer, value_.closebutton)
        writer.name("projectId")
        stringAdapter.toJson(writer, value_.projectId)
        writer.name("style")
        nullableStyleAdapter.toJson(writer, value_.style)
        writer.name("timeBound")
        nullableBooleanAdapter.toJson(writer, value_.timeBound)
        writer.name("timeRange")
        nullableStringAdapter.toJson(writer, value_.timeRange)
        writer.name("trayPriority")
        nullableStringAdapter.toJson(writer, value_.trayPriority)
        writer.name("statep")
        // stateParams, workflowID and sentAt go out under statep, grx_workflowId and notiSentAt,
        // which are the names fromJson expects back.
        nullableStringAdapter.toJson(writer, value_.stateParams)
        writer.name("grx_workflowId")
        nullableStringAdapter.toJson(writer, value_.workflowID)
        writer.name("notiSentAt")
        nullableStringAdapter.toJson(writer, value_.sentAt)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("excludeFromNotificationCenter")
        nullableBooleanAdapter.toJson(writer, value_.excludeFromNotificationCenter)
        writer.endObject()
    }
}
