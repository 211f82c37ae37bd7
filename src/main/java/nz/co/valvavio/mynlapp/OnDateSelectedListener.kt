/*
 * Callback that receives a selected date, passed as a String.
 */
package nz.co.valvavio.mynlapp

interface OnDateSelectedListener {
    fun onDateSelected(date: String)
}
