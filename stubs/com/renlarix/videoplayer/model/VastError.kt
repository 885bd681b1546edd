// Stand-in for an unidentified VAST video-player SDK (com.renlarix.videoplayer), not served and not
// in the tree. DefaultErrorCodeMapper only names the type.
package com.renlarix.videoplayer.model

interface VastError
