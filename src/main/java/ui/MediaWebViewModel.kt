package ui

import b3.BaseDetailViewModel

/**
 * Entry to [BaseDetailViewModel].
 */
typealias MediaWebViewModel = BaseDetailViewModel
