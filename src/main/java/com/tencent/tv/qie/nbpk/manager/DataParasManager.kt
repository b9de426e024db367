package com.tencent.tv.qie.nbpk.manager

/**
 * Match-type codes, 1 and 2. Keep them distinct from each other.
 */
const val PK_PERSONAL=1//个人赛

const val PK_DOUBLE=2//双人赛
