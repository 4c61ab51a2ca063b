/* Stand-in for the IAB OM SDK service script (omid.js), which can't be had here: the OMID SDK
   stand-in (stubs/com/iab/omid) only needs its text, and the companion page gets this file. */
