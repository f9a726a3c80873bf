package com.quaronia.finevideo.mvp.model.bean

/** The newly added materials of the photo studio are templates like the others. */
typealias NewMaterialList = VideoItem
