/*
 * Room entity for the "time_table" table that records a booking's service status and the time its
 * service started, split into hour, minute and second strings.
 */
package com.dorverel.emaidcrewapp.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "time_table")
data class TimeCountdownTable(
    @PrimaryKey(autoGenerate = true) var count_id: Int? = null,
    var booking_id: String? = null,
    var service_status: String? = null,
    var service_start_hour: String? = null,
    var service_start_minute: String? = null,
    var service_start_second: String? = null
)
