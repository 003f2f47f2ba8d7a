package browser

import detail.BaseDetailViewModel

/**
 * Entry to [BaseDetailViewModel].
 */
typealias MediaDetailTwoBrowserViewModel = BaseDetailViewModel
