// Stand-in for a renamed copy of CameraX's PreviewStreamStateObserver.
package preview;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.MutableLiveData;

import camera.CameraInfoInternal;
import camera.CameraInternal;
import w0.o0_2;

/**
 * Turns camera states into preview stream states. A closing or closed camera makes the stream IDLE; STREAMING
 * would need frames, which no camera sends here.
 */
public class PreviewStreamStateObserver implements o0_2 {
  private final CameraInfoInternal cameraInfo;
  private final MutableLiveData<PreviewView.StreamState> streamState;
  private final PreviewViewImplementation implementation;

  public PreviewStreamStateObserver(CameraInfoInternal cameraInfo, MutableLiveData<PreviewView.StreamState> streamState,
      PreviewViewImplementation implementation) {
    this.cameraInfo = cameraInfo;
    this.streamState = streamState;
    this.implementation = implementation;
  }

  @Override
  public void deliver(Object value) {
    if (value == CameraInternal.State.CLOSING || value == CameraInternal.State.CLOSED
        || value == CameraInternal.State.RELEASING || value == CameraInternal.State.RELEASED) {
      // IDLE is posted again for each such state, even when it is already IDLE, unlike CameraX,
      // which posts only on a change.
      streamState.postValue(PreviewView.StreamState.IDLE);
    }
  }

  @Override
  public void onError(Throwable throwable) {
    streamState.postValue(PreviewView.StreamState.IDLE);
  }
}
