// Stand-in for lifecycle's ViewModelKt (shrinker name); it hands on to ViewModelKt.getViewModelScope.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class h0_2 {
  /** viewModel.viewModelScope. */
  public static CoroutineScope a(ViewModel viewModel) {
    return ViewModelKt.getViewModelScope(viewModel);
  }
}
