// Stand-in for an unidentified VAST video-player SDK (com.renlarix.sdk), not served and not in the
// tree. VastUrlRequestCollector only names the type.
package com.renlarix.sdk.exception

interface Either<L, R>
