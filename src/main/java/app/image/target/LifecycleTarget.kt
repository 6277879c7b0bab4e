/*
 * Puts placeholder, result and error drawables on a view and keeps any Animatable drawable running
 * only while the observed lifecycle is started. All three load callbacks go through
 * updateDrawable, while the lifecycle callbacks flip isStarted, which updateAnimation reads to
 * start or stop the current drawable. Subclasses supply the real storage through setDrawable and
 * getDrawable. Animations only start once this target has been registered as an observer on a
 * lifecycle.
 */
package app.image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.image.drawable.DrawableTarget

// 在生命周期开始时启动 [Animatable] 的 drawable, 停止时停止它.
abstract class LifecycleTarget<T : View> : ViewTarget<T>, DrawableTarget, DefaultLifecycleObserver {
    /**
     * 是否处于开始状态, 由生命周期的 [onStart] 和 [onStop] 更新.
     */
    private var isStarted = false

    override fun onStart(placeholder: Drawable?) {
        updateDrawable(placeholder)
    }

    override fun onSuccess(result: Drawable) {
        updateDrawable(result)
    }

    override fun onError(error: Drawable?) {
        updateDrawable(error)
    }

    /**
     * This is the lifecycle overload of onStart; Kotlin tells it apart from the image
     * onStart(placeholder) by parameter type.
     */
    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    /** 如果当前 [Drawable] 是 [Animatable], 按开始状态启动或停止它 */
    protected fun updateAnimation() {
        val drawable = getDrawable()
        // Drawables that are not animatable, including null, are left alone.
        if (drawable !is Animatable) return
        if (isStarted) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    protected fun updateDrawable(drawable: Drawable?) {
        // 停止上一个 drawable.
        val previousDrawable = getDrawable()
        (previousDrawable as? Animatable)?.stop()

        // 设置新的 drawable.
        setDrawable(drawable)

        // 如果新的 drawable 是 [Animatable], 按当前状态启动或停止它.
        updateAnimation()
    }

    /** 设置 [drawable] 到此目标。  */
    abstract fun setDrawable(drawable: Drawable?)

    /** 获取此目标的当前 [Drawable]。  */
    abstract override fun getDrawable(): Drawable?
}
