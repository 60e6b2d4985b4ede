package `in`.ralmerio.quanenex

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import app.ui.binding.FragmentListviewBinding
import `in`.ralmerio.mohit.english.novels.books.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcePipelineTest {
  @Test
  fun appResourcesAreLinkedAndLoaded() {
    val context = RuntimeEnvironment.getApplication()
    assertEquals("Reader", context.getString(R.string.app_name))
    val binding = FragmentListviewBinding.inflate(LayoutInflater.from(context), null)
    assertEquals(R.id.list_view, binding.listView.id)
  }
}
