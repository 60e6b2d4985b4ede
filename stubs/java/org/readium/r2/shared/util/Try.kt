// Stand-in for the Readium toolkit (org.readium.r2.shared.util.Try): not the real library.
package org.readium.r2.shared.util

/** Either a success value [S] or a failure [F]. */
sealed class Try<out S, out F : Throwable> {
  class Success<out S>(val value: S) : Try<S, Nothing>()

  class Failure<out F : Throwable>(val exception: F) : Try<Nothing, F>()

  companion object {
    fun <S> success(value: S): Try<S, Nothing> = Success(value)

    fun <F : Throwable> failure(exception: F): Try<Nothing, F> = Failure(exception)
  }

  val isSuccess: Boolean get() = this is Success

  val isFailure: Boolean get() = this is Failure

  fun exceptionOrNull(): F? = (this as? Failure)?.exception

  /** The value, or the failure thrown. */
  fun getOrThrow(): S = when (this) {
    is Success -> value
    is Failure -> throw exception
  }

  inline fun onSuccess(action: (S) -> Unit): Try<S, F> {
    if (this is Success) action(value)
    return this
  }

  inline fun onFailure(action: (F) -> Unit): Try<S, F> {
    if (this is Failure) action(exception)
    return this
  }
}
