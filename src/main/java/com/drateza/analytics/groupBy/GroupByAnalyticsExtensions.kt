/*
 * Converts string pairs and paging numbers into GroupBy tracker model objects; each list mapper
 * keeps the input order and size.
 */
package com.drateza.analytics.groupBy

import com.groupby.tracker.model.Metadata
import com.groupby.tracker.model.PageInfo
import com.groupby.tracker.model.Record
import com.groupby.tracker.model.SelectedNavigation

fun List<Pair<String, String>>.toGbTrackerSelectedNavigation(): List<SelectedNavigation> =
        map { pair ->
            SelectedNavigation().apply {
                name = pair.first
                value = pair.second
            }
        }

fun List<Pair<String, String>>.toGbTrackerSearchRecords(): List<Record> =
        map { pair ->
            Record().apply {
                id = pair.first
                title = pair.second
            }
        }

fun toGbTrackerPageInfo(offset: Int, recordCount: Int): PageInfo =
        PageInfo().apply {
            // Start is one-based unless there are no records: offset 20 with 10 records gives 21
            // to 30, while 0 records gives 20 to 20.
            recordStart = (if (recordCount == 0) offset else offset + 1).toLong()
            recordEnd = (offset + recordCount).toLong()
        }

fun List<Pair<String, String>>.toGbTrackerMetadata() =
        map { pair -> Metadata(pair.first, pair.second) }
