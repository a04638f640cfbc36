// Stand-in for appcompat's AppCompatDelegate, served only as an AAR.
package androidx.appcompat.app

/**
 * Keeps the one flag the app sets.
 */
object AppCompatDelegate {
	private var vectorsEnabled = false

	fun setCompatVectorFromResourcesEnabled(enabled: Boolean) {
		vectorsEnabled = enabled
	}
}
