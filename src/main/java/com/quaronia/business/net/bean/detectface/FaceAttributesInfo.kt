package com.quaronia.business.net.bean.detectface

/** Attributes of a detected face: its age and how male it looks (0-100). */
data class FaceAttributesInfo(val age: Int = 0, val gender: Int = 0)
