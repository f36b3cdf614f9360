/*
 * Supplies RecyclerView overscroll effects: the bottom edge gets a standard glow tinted with the
 * primary colour from BeaconColors, while every other direction gets an effect that draws nothing.
 */
package app.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import app.beacon.support.BeaconColors

class ColorEdgeEffectFactory(private val colors: BeaconColors) : RecyclerView.EdgeEffectFactory() {

  override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
    return when (direction) {
      // Only the bottom direction matches here; top, left and right fall through to the invisible
      // effect.
      DIRECTION_BOTTOM -> EdgeEffect(view.context).also { edgeEffect ->
        edgeEffect.color = colors.primaryColor
      }
      else -> CustomEdgeEffect(view.context)
    }
  }

  // Edge effect that draws nothing, hiding the overscroll glow on the other edges.
  private class CustomEdgeEffect(context: Context) : EdgeEffect(context) {
    override fun draw(canvas: Canvas?): Boolean = false
    override fun getColor(): Int = Color.TRANSPARENT
  }
}
