/*
 * Callback that sets each received list on a MediatorLiveData; both branches assign the same list,
 * whatever the mode.
 */
package app.bookshelf

import androidx.lifecycle.MediatorLiveData

class LiveDataListSetter(private val liveData: MediatorLiveData<List<*>>, private val mode: Int) : (List<*>) -> Unit
{
    override fun invoke(list: List<*>)
    {
        when (mode)
        {
            0 ->
            {
                liveData.value = list
            }
            else ->
            {
                liveData.value = list
            }
        }

    }
}
