package com.quaronia.finevideo.module.adfocuseduser.main.bean

/** Where the new user's draw dialog was opened from. */
enum class OnShowNewUserDrawDialogSource {
    LAUNCH,
    FLOAT_DIALOG,
    CONVERTED_MARK
}
