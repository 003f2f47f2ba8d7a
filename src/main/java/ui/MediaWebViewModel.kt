package ui

import detail.BaseDetailViewModel

/**
 * Entry to [BaseDetailViewModel].
 */
typealias MediaWebViewModel = BaseDetailViewModel
