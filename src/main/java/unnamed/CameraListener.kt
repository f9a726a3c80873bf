package unnamed

/** The camera view's listener. */
typealias CameraListener = com.otaliastudios.cameraview.CameraListener
