package browser

import b3.BaseDetailViewModel

/**
 * Entry to [BaseDetailViewModel].
 */
typealias MediaDetailTwoBrowserViewModel = BaseDetailViewModel
