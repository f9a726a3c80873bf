package com.quaronia.finevideo.module.aieffect.consts

/** How saving an effect's result ended: failed, saved now, or saved before. */
enum class VolcEngineSaveState {
    FAILED,
    SUCCESS,
    SAVED
}
