package util

/** The tool button is hidden in the HUAWEI channel. */
fun canShowToolButton(): Boolean = !AppFlags.isHuawei
