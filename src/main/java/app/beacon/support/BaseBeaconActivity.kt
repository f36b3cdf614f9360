/*
 * An abstract base activity that connects a per-activity event bus to overridable callbacks,
 * resolves shared colors, labels and a gate from Koin on first use, and styles the toolbar and
 * status bar. onCreate subscribes to the bus, so non-null states reach onBeaconStateEvent and
 * events reach onBeaconEvent. Subclasses call setupActionBar or setupActionBarWithUp, which
 * install the toolbar, apply theme colors and only then call initContent. The RESULT_BEACON_CLOSED
 * result travels down the back stack: each receiving activity sets it again and finishes, closing
 * the whole chain.
 */
package app.beacon.support

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import app.common.BeaconEvent
import app.beacon.events.BeaconEventBus
import app.beacon.events.BeaconEventBusImpl
import app.beacon.events.BeaconEventListener
import app.common.ViewState
import app.di.BeaconKoinComponent
import app.gate.DatastoreActivityGate
import app.ui.applyColorFilter
import app.ui.tintMenuIcons
import com.melvinia.beacon.ui.R
import com.melvinia.common.lifecycle.EventObserver
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import org.koin.core.component.get
import org.koin.core.Koin

abstract class BaseBeaconActivity : AppCompatActivity(),
    BeaconEventListener,
    BeaconKoinComponent {

    companion object {

        // Result code that makes the calling activity finish as well
        const val RESULT_BEACON_CLOSED = 2001
    }

    /**
     * Called by setupToolbar after the toolbar is installed and themed, so content setup can rely
     * on the colors already being applied.
     */
    abstract fun initContent()

    override fun getKoin(): Koin = super.getKoin()

    override fun onBeaconEvent(event: BeaconEvent) {
        super.onBeaconEvent(event)
    }

    override fun onBeaconStateEvent(state: ViewState) {
        super.onBeaconStateEvent(state)
    }

    /**
     * Each instance gets its own bus unless a subclass overrides this; observeEvents reads it in
     * onCreate, after construction has finished.
     */
    open val eventBus: BeaconEventBus = BeaconEventBusImpl()

    /**
     * The lazy caches the first lookup, including null, so reading this before the layout holding
     * the toolbar is set keeps it null for the activity's life.
     */
    private val toolbarLazy = lazy<Toolbar?> { findViewById(R.id.toolbar) }

    private val rootViewLazy = lazy { findViewById<View>(R.id.beacon_root) }

    /**
     * Koin is queried only on first access; later reads reuse the same instance.
     */
    private val beaconColorsLazy = lazy(SYNCHRONIZED) {
        get<BeaconColors>()
    }

    private val configStoreLazy = lazy(SYNCHRONIZED) {
        get<BeaconLabels>()
    }

    private val menuHandlerLazy = lazy(SYNCHRONIZED) {
        get<DatastoreActivityGate>()
    }

    val beaconColors by beaconColorsLazy
    val menuHandler by menuHandlerLazy
    val rootView: View by rootViewLazy
    val configStore by configStoreLazy
    val toolbar: Toolbar? by toolbarLazy

    open fun applyThemeColors() {
        toolbar?.let {
            it.setTitleTextColor(beaconColors.toolbarTextColor)
            it.setBackgroundColor(beaconColors.primaryColor)
        }

        // The status bar is colored even when the layout has no toolbar.
        window.statusBarColor = beaconColors.statusBarColor
    }

    /**
     * Unlike setupActionBarWithUp, this neither applies theme colors nor calls initContent.
     */
    fun enableToolbarUp() {
        toolbar?.let {
            setSupportActionBar(it)
            applyBackIcon()
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun setupActionBar() {
        setupToolbar()
    }

    fun setupActionBarWithUp() {
        setupToolbar()
        applyBackIcon()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun closeWithResult() {
        setResult(RESULT_BEACON_CLOSED)
        finish()
    }

    /**
     * Throws if no parent activity is declared for this activity. CLEAR_TOP with SINGLE_TOP brings
     * an existing parent instance forward instead of stacking a new one; returning true marks the
     * home item as handled.
     */
    open fun navigateUp(): Boolean {
        val upIntent: Intent = NavUtils.getParentActivityIntent(this)
            ?: throw IllegalStateException(
                "No Parent Activity Intent defined for this activity " +
                    javaClass
            )
        startActivity(
            upIntent
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
        )
        finish()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passing the result on before finishing makes the previous activity close too, so one
        // close collapses every activity opened with a result request.
        if (resultCode == RESULT_BEACON_CLOSED) {
            setResult(RESULT_BEACON_CLOSED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are bound to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        observeEvents()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Icons are tinted with the same color as the toolbar title so they stay readable on the
        // primary background.
        menu.tintMenuIcons(beaconColors.toolbarTextColor)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> navigateUp()
            // The gate's return value becomes the handled flag for the menu event.
            R.id.menu_close -> menuHandler.closeCurrentActivity(this)
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun disableHomeUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)
    }

    fun closeWithoutAnimation() {
        // Zero for both enter and exit animations turns off the transition for this finish.
        overridePendingTransition(0, 0)
        finish()
    }

    private fun observeEvents() {
        // Null states are skipped, so onBeaconStateEvent never sees null.
        eventBus.stateLiveData().observe(this) { state ->
            state?.let {
                onBeaconStateEvent(it)
            }
        }
        eventBus.eventLiveData().observe(this, EventObserver {
            onBeaconEvent(it)
        })
    }

    private fun applyBackIcon() {
        // The back arrow is tinted with the toolbar text color and set on both the toolbar and the
        // action bar; if the drawable cannot be loaded, the existing icon is left as is.
        AppCompatResources.getDrawable(this, R.drawable.hs_beacon_ic_back)?.let { drawable ->
            drawable.applyColorFilter(beaconColors.toolbarTextColor)
            toolbar?.navigationIcon = drawable
            supportActionBar?.setHomeAsUpIndicator(drawable)
        }
    }

    private fun setupToolbar() {
        toolbar?.let {
            setSupportActionBar(it)
        }

        // Theming comes before initContent so subclass setup sees the final colors.
        applyThemeColors()
        initContent()
    }
}
