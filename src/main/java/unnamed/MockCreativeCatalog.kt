package unnamed

object MockCreativeCatalog {
    /**
     * Lists the nine tags whose payloads are banners: the four HTML layouts, their four
     * store-click twins and the video MREC. Each entry also has a branch in getCreativeJson, so a
     * tag taken from this set never reaches the error branch. The other nineteen tags that
     * getCreativeJson accepts are absent from it. Adding a banner creative therefore needs a
     * property, its when branch and an entry here. A duplicate entry would simply collapse because
     * this is a Set, and membership uses exact string equality, so a tag with different case or
     * extra trailing text is not a member.
     */
    val bannerTags = setOf(
        "mock://banner-html-banner",
        "mock://banner-html-mrec",
        "mock://banner-html-leaderboard",
        "mock://banner-html-adaptive",
        "mock://banner-store-click-banner",
        "mock://banner-store-click-mrec",
        "mock://banner-store-click-leaderboard",
        "mock://banner-store-click-adaptive",
        "mock://banner-video-mrec",
    )

    // Returns the creative JSON for a mock:// tag; an unknown tag is an error.
    fun getCreativeJson(tag: String): String = when (tag) {
        "mock://vast-with-end-card" -> vastWithEndCardJson
        "mock://vast-no-end-card" -> vastNoEndCardJson
        "mock://vast-ad-verifications" -> vastAdVerificationsJson
        "mock://vast-non-skippable" -> vastNonSkippableJson
        "mock://vast-play-store" -> vastPlayStoreJson
        "mock://mraid-with-end-card" -> mraidWithEndCardJson
        "mock://mraid-no-end-card" -> mraidNoEndCardJson
        "mock://static-image" -> staticImageJson
        "mock://html-fullscreen" -> htmlFullscreenJson
        "mock://fit-declared-oversized" -> fitDeclaredOversizedJson
        "mock://omid-validation" -> omidValidationJson
        "mock://omid-validation-late" -> omidValidationLateJson
        "mock://ias-repro" -> iasReproJson
        "mock://theme-icons" -> themeIconsJson
        "mock://opacity-close" -> opacityCloseJson
        "mock://banner-html-banner" -> bannerHtmlBannerJson
        "mock://banner-html-mrec" -> bannerHtmlMrecJson
        "mock://banner-html-leaderboard" -> bannerHtmlLeaderboardJson
        "mock://banner-html-adaptive" -> bannerHtmlAdaptiveJson
        "mock://banner-store-click-banner" -> bannerStoreClickBannerJson
        "mock://banner-store-click-mrec" -> bannerStoreClickMrecJson
        "mock://banner-store-click-leaderboard" -> bannerStoreClickLeaderboardJson
        "mock://banner-store-click-adaptive" -> bannerStoreClickAdaptiveJson
        "mock://banner-video-mrec" -> bannerVideoMrecJson
        "mock://form-fullscreen" -> formFullscreenJson
        "mock://form-fullscreen-top" -> formFullscreenTopJson
        "mock://form-companion" -> formCompanionJson
        "mock://form-companion-top" -> formCompanionTopJson
        else -> error("Unknown mock creative tag: $tag")
    }

    // ─── End Card Tests ──────────────────────────────────────────────────────────

    // Video with an HTML companion end card
    val vastWithEndCardJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "video",
    "video": {
      "media": [
        { "url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "width": 1080, "height": 1920, "bitrateKbps": 2500, "fps": 30, "codec": "h264" }
      ],
      "durationSeconds": 10,
      "skipOffsetSeconds": 5,
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-video-endcard"
      },
      "privacyUrl": "https://adsdk.example/privacy-policy",
      "companion": {
        "type": "html",
        "width": 320,
        "height": 480,
        "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}body{background:#1a1a2e;font-family:-apple-system,sans-serif;height:100vh;display:flex;align-items:center;justify-content:center}.card{background:linear-gradient(135deg,#16213e 0%,#0f3460 100%);border-radius:16px;padding:32px 24px;text-align:center;color:#fff;max-width:280px;width:90%}h2{font-size:22px;margin-bottom:8px}p{font-size:14px;color:#a8b2d8;margin-bottom:24px;line-height:1.5}a.cta{display:inline-block;background:#e94560;color:#fff;text-decoration:none;padding:14px 32px;border-radius:8px;font-weight:600;font-size:16px}.tag{font-size:10px;color:#555;margin-top:16px}</style></head><body><div class=\"card\"><h2>Mock End Card</h2><p>This HTML end card is served by the local creative mock for end-to-end testing.</p><a class=\"cta\" href=\"#\" onclick=\"mraid.open('https://example.com/landing?src=mock-endcard-html'); return false;\">Learn More</a><div class=\"tag\">mock://vast-with-end-card</div></div></body></html>",
        "clickDestination": {
          "kind": "web",
          "url": "https://example.com/landing?src=mock-endcard-html"
        },
        "clickTrackers": ["https://mock.adsdk.example/track?e=compClick&ad=video-endcard"],
        "impressionTrackers": ["https://mock.adsdk.example/track?e=creativeView&ad=video-endcard-comp"]
      },
      "chrome": { "close": "player", "countdown": true, "mute": true },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=video-endcard"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=video-endcard"],
        "start": ["https://mock.adsdk.example/track?e=start&ad=video-endcard"],
        "firstQuartile": ["https://mock.adsdk.example/track?e=firstQuartile&ad=video-endcard"],
        "midpoint": ["https://mock.adsdk.example/track?e=midpoint&ad=video-endcard"],
        "thirdQuartile": ["https://mock.adsdk.example/track?e=thirdQuartile&ad=video-endcard"],
        "complete": ["https://mock.adsdk.example/track?e=complete&ad=video-endcard"],
        "skip": ["https://mock.adsdk.example/track?e=skip&ad=video-endcard"],
        "mute": ["https://mock.adsdk.example/track?e=mute&ad=video-endcard"],
        "unmute": ["https://mock.adsdk.example/track?e=unmute&ad=video-endcard"],
        "pause": ["https://mock.adsdk.example/track?e=pause&ad=video-endcard"],
        "resume": ["https://mock.adsdk.example/track?e=resume&ad=video-endcard"],
        "error": ["https://mock.adsdk.example/track?e=error&code=[ERRORCODE]&ad=video-endcard"]
      }
    }
  }
}
    """.trimIndent()

    // Video without a companion end card
    val vastNoEndCardJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "video",
    "video": {
      "media": [
        { "url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "width": 1080, "height": 1920, "bitrateKbps": 2500, "fps": 30, "codec": "h264" }
      ],
      "durationSeconds": 10,
      "skipOffsetSeconds": 5,
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-video-no-endcard"
      },
      "privacyUrl": "https://adsdk.example/privacy-policy",
      "chrome": { "close": "player", "countdown": true, "mute": true },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=video-no-endcard"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=video-no-endcard"],
        "start": ["https://mock.adsdk.example/track?e=start&ad=video-no-endcard"],
        "firstQuartile": ["https://mock.adsdk.example/track?e=firstQuartile&ad=video-no-endcard"],
        "midpoint": ["https://mock.adsdk.example/track?e=midpoint&ad=video-no-endcard"],
        "thirdQuartile": ["https://mock.adsdk.example/track?e=thirdQuartile&ad=video-no-endcard"],
        "complete": ["https://mock.adsdk.example/track?e=complete&ad=video-no-endcard"],
        "skip": ["https://mock.adsdk.example/track?e=skip&ad=video-no-endcard"],
        "error": ["https://mock.adsdk.example/track?e=error&code=[ERRORCODE]&ad=video-no-endcard"]
      }
    }
  }
}
    """.trimIndent()

    // OMID – video with an AdVerifications block
    val vastAdVerificationsJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "video",
    "video": {
      "media": [
        { "url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "width": 1080, "height": 1920, "bitrateKbps": 2500, "fps": 30, "codec": "h264" }
      ],
      "durationSeconds": 10,
      "skipOffsetSeconds": 5,
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-video-adverif"
      },
      "privacyUrl": "https://adsdk.example/privacy-policy",
      "chrome": { "close": "player", "countdown": true, "mute": true },
      "adVerifications": [
        {
          "vendor": "iabtechlab.com-omid",
          "url": "https://compliance.iabtechnologylab.com/compliance-js/omid-validation-verification-script-v1.js",
          "parameters": "parameterstring"
        }
      ],
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=video-adverif"],
        "start": ["https://mock.adsdk.example/track?e=start&ad=video-adverif"],
        "complete": ["https://mock.adsdk.example/track?e=complete&ad=video-adverif"]
      }
    }
  }
}
    """.trimIndent()

    // ─── VAST Skippability Tests ──────────────────────────────────────────────────

    // Non-skippable video — skipOffsetSeconds is null
    val vastNonSkippableJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "video",
    "video": {
      "media": [
        { "url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "width": 1080, "height": 1920, "bitrateKbps": 2500, "fps": 30, "codec": "h264" }
      ],
      "durationSeconds": 10,
      "skipOffsetSeconds": null,
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-video-non-skippable"
      },
      "privacyUrl": "https://adsdk.example/privacy-policy",
      "chrome": { "close": "player", "countdown": true, "mute": true },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=video-non-skippable"],
        "start": ["https://mock.adsdk.example/track?e=start&ad=video-non-skippable"],
        "complete": ["https://mock.adsdk.example/track?e=complete&ad=video-non-skippable"]
      }
    }
  }
}
    """.trimIndent()

    // ─── Play Store Tests ─────────────────────────────────────────────────────────

    // Video with an HTML companion; both click through to a Play Store URL
    val vastPlayStoreJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "video",
    "video": {
      "media": [
        { "url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "width": 1080, "height": 1920, "bitrateKbps": 2500, "fps": 30, "codec": "h264" }
      ],
      "durationSeconds": 10,
      "skipOffsetSeconds": 5,
      "clickDestination": {
        "kind": "appStore",
        "url": "https://play.google.com/store/apps/details?id=com.example.messenger",
        "playStore": { "packageId": "com.example.messenger" }
      },
      "companion": {
        "type": "html",
        "width": 320,
        "height": 480,
        "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}body{background:#1a1a2e;font-family:sans-serif;height:100vh;display:flex;align-items:center;justify-content:center}.card{background:linear-gradient(135deg,#16213e 0%,#0f3460 100%);border-radius:16px;padding:32px 24px;text-align:center;color:#fff;max-width:280px;width:90%}h2{font-size:22px;margin-bottom:8px}p{font-size:14px;color:#a8b2d8;margin-bottom:24px;line-height:1.5}a.cta{display:inline-block;background:#34a853;color:#fff;text-decoration:none;padding:14px 32px;border-radius:8px;font-weight:600;font-size:16px}.tag{font-size:10px;color:#555;margin-top:16px}</style></head><body><div class=\"card\"><h2>Available on Play Store</h2><p>Download the app now and start chatting with friends anywhere.</p><a class=\"cta\" href=\"#\" onclick=\"mraid.open('market://details?id=com.example.messenger'); return false;\">Get on Play Store</a><div class=\"tag\">mock://vast-play-store</div></div></body></html>",
        "clickDestination": {
          "kind": "appStore",
          "url": "https://play.google.com/store/apps/details?id=com.example.messenger",
          "playStore": { "packageId": "com.example.messenger" }
        },
        "clickTrackers": ["https://mock.adsdk.example/track?e=compClick&ad=video-play-store"],
        "impressionTrackers": ["https://mock.adsdk.example/track?e=creativeView&ad=video-play-store-comp"]
      },
      "privacyUrl": "https://adsdk.example/privacy-policy",
      "chrome": { "close": "player", "countdown": true, "mute": true },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=video-play-store"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=video-play-store"],
        "start": ["https://mock.adsdk.example/track?e=start&ad=video-play-store"],
        "complete": ["https://mock.adsdk.example/track?e=complete&ad=video-play-store"]
      }
    }
  }
}
    """.trimIndent()

    // ─── MRAID Tests ─────────────────────────────────────────────────────────────

    // Video with an HTML end card whose link opens through mraid.open()
    val mraidWithEndCardJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "video",
    "video": {
      "media": [
        { "url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "width": 1080, "height": 1920, "bitrateKbps": 2500, "fps": 30, "codec": "h264" }
      ],
      "durationSeconds": 10,
      "skipOffsetSeconds": 5,
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-mraid-endcard"
      },
      "privacyUrl": "https://adsdk.example/privacy-policy",
      "companion": {
        "type": "html",
        "width": 320,
        "height": 480,
        "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}body{background:#0d1117;font-family:-apple-system,sans-serif;height:100vh;display:flex;flex-direction:column;align-items:center;justify-content:center;color:#fff}.badge{background:#238636;color:#fff;font-size:11px;font-weight:600;padding:4px 10px;border-radius:20px;margin-bottom:16px;text-transform:uppercase;letter-spacing:1px}h2{font-size:22px;margin-bottom:8px;font-weight:700;text-align:center}p{font-size:13px;color:#8b949e;margin-bottom:28px;text-align:center;line-height:1.5;max-width:260px}a.cta{background:#1f6feb;color:#fff;text-decoration:none;padding:14px 32px;border-radius:8px;font-weight:600;font-size:15px}.tag{font-size:10px;color:#333;margin-top:20px}</style></head><body><div class=\"badge\">MRAID End Card</div><h2>Mock MRAID</h2><p>This companion end card is rendered by the MRAID WebView layer for end-to-end testing.</p><a class=\"cta\" href=\"#\" onclick=\"mraid.open('https://example.com/landing?src=mock-mraid-endcard'); return false;\">Open URL (MRAID)</a><div class=\"tag\">mock://mraid-with-end-card</div></body></html>",
        "clickDestination": {
          "kind": "web",
          "url": "https://example.com/landing?src=mock-mraid-endcard-html"
        },
        "clickTrackers": ["https://mock.adsdk.example/track?e=compClick&ad=mraid-endcard"],
        "impressionTrackers": ["https://mock.adsdk.example/track?e=creativeView&ad=mraid-endcard-comp"]
      },
      "chrome": { "close": "player", "countdown": true, "mute": true },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=mraid-endcard"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=mraid-endcard"],
        "start": ["https://mock.adsdk.example/track?e=start&ad=mraid-endcard"],
        "firstQuartile": ["https://mock.adsdk.example/track?e=firstQuartile&ad=mraid-endcard"],
        "midpoint": ["https://mock.adsdk.example/track?e=midpoint&ad=mraid-endcard"],
        "thirdQuartile": ["https://mock.adsdk.example/track?e=thirdQuartile&ad=mraid-endcard"],
        "complete": ["https://mock.adsdk.example/track?e=complete&ad=mraid-endcard"],
        "skip": ["https://mock.adsdk.example/track?e=skip&ad=mraid-endcard"],
        "mute": ["https://mock.adsdk.example/track?e=mute&ad=mraid-endcard"],
        "unmute": ["https://mock.adsdk.example/track?e=unmute&ad=mraid-endcard"],
        "error": ["https://mock.adsdk.example/track?e=error&code=[ERRORCODE]&ad=mraid-endcard"]
      }
    }
  }
}
    """.trimIndent()

    // Same video without an end-card companion
    val mraidNoEndCardJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "video",
    "video": {
      "media": [
        { "url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "width": 1080, "height": 1920, "bitrateKbps": 2500, "fps": 30, "codec": "h264" }
      ],
      "durationSeconds": 10,
      "skipOffsetSeconds": 5,
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-mraid-no-endcard"
      },
      "privacyUrl": "https://adsdk.example/privacy-policy",
      "chrome": { "close": "player", "countdown": true, "mute": true },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=mraid-no-endcard"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=mraid-no-endcard"],
        "start": ["https://mock.adsdk.example/track?e=start&ad=mraid-no-endcard"],
        "firstQuartile": ["https://mock.adsdk.example/track?e=firstQuartile&ad=mraid-no-endcard"],
        "midpoint": ["https://mock.adsdk.example/track?e=midpoint&ad=mraid-no-endcard"],
        "thirdQuartile": ["https://mock.adsdk.example/track?e=thirdQuartile&ad=mraid-no-endcard"],
        "complete": ["https://mock.adsdk.example/track?e=complete&ad=mraid-no-endcard"],
        "skip": ["https://mock.adsdk.example/track?e=skip&ad=mraid-no-endcard"],
        "error": ["https://mock.adsdk.example/track?e=error&code=[ERRORCODE]&ad=mraid-no-endcard"]
      }
    }
  }
}
    """.trimIndent()

    // ─── Static Image Test ────────────────────────────────────────────────────────

    // Static image creative (no video)
    val staticImageJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "image",
    "image": {
      "url": "https://picsum.photos/seed/adsdktest/1080/1920",
      "displayDurationSeconds": 5,
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-static-image"
      },
      "privacyUrl": "https://adsdk.example/privacy-policy",
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=static-image"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=static-image"]
      }
    }
  }
}
    """.trimIndent()

    // ─── HTML Fullscreen (non-video) ─────────────────────────────────────────────
    // Standalone HTML creative, no video player.
    val htmlFullscreenJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#0f172a;font-family:sans-serif;display:flex;align-items:center;justify-content:center}.card{text-align:center;padding:40px 24px;color:#fff;max-width:320px}.badge{display:inline-block;background:#7c3aed;color:#fff;font-size:11px;font-weight:700;padding:4px 12px;border-radius:20px;margin-bottom:20px;text-transform:uppercase;letter-spacing:1px}h1{font-size:28px;font-weight:800;margin-bottom:12px;line-height:1.2}p{font-size:15px;color:#94a3b8;line-height:1.6;margin-bottom:28px}a.cta{display:inline-block;background:#7c3aed;color:#fff;text-decoration:none;padding:16px 36px;border-radius:12px;font-weight:700;font-size:16px}.tag{font-size:10px;color:#334155;margin-top:20px}</style></head><body><div class=\"card\"><div class=\"badge\">HTML Fullscreen</div><h1>Standalone HTML Ad</h1><p>This is a standalone HTML/MRAID fullscreen creative rendered in a WebView. No video player involved.</p><a class=\"cta\" href=\"https://example.com/landing?src=mock-html-fullscreen\">Learn More</a><div class=\"tag\">mock://html-fullscreen</div></div></body></html>",
      "displayDurationSeconds": 5,
      "orientation": "portrait",
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-html-fullscreen"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=html-fullscreen"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=html-fullscreen"]
      }
    }
  }
}
    """.trimIndent()

    // ─── Fit / Scaling Diagnostic ───────────────────────────────────────────────
    // HTML creative declaring a fixed 1080×1920 box. The dashed border is the declared
    // box's edge; the page also prints its live viewport size and device pixel ratio.
    val fitDeclaredOversizedJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<!DOCTYPE html><html><head><style>*{margin:0;padding:0;box-sizing:border-box}html{width:1080px;height:1920px}body{width:1080px;height:1920px;position:relative;overflow:hidden;font-family:sans-serif;color:#fff}.bg{position:absolute;top:0;left:0;width:1080px;height:1920px;background:linear-gradient(160deg,#2d1b4e 0%,#4a1f6b 55%,#7c3aed 100%)}.frame{position:absolute;top:0;left:0;width:1080px;height:1920px;border:10px dashed rgba(255,255,255,0.55)}.pad{position:absolute;top:540px;left:90px;width:900px;text-align:center}.badge{display:inline-block;background:#fff;color:#4a1f6b;font-size:30px;font-weight:800;padding:12px 34px;border-radius:40px;margin-bottom:56px;letter-spacing:3px}h1{font-size:78px;font-weight:800;line-height:1.1;margin-bottom:40px}p{font-size:36px;line-height:1.5;color:#e9d5ff;margin-bottom:40px}code{font-family:monospace;font-size:32px;background:rgba(0,0,0,0.35);padding:8px 18px;border-radius:10px;display:inline-block}#vp{font-size:30px;color:#c4b5fd;margin-top:48px}a.cta{display:inline-block;margin-top:64px;background:#fff;color:#4a1f6b;text-decoration:none;padding:30px 76px;border-radius:18px;font-weight:800;font-size:40px}</style></head><body><div class=\"bg\"></div><div class=\"frame\"></div><div class=\"pad\"><div class=\"badge\">FIT DIAGNOSTIC</div><h1>Declared 1080&times;1920</h1><p>This creative declares a fixed box in physical pixels, so the player scales it into the fit box. The dashed border is the declared box&rsquo;s true edge &mdash; if all four sides are visible, the scale is correct.</p><code>issue = declared_oversized</code><div id=\"vp\">&nbsp;</div><a class=\"cta\" href=\"https://example.com/landing?src=mock-fit-declared-oversized\">Learn More</a></div><script>var e=document.getElementById('vp');if(e){e.textContent='creative viewport '+window.innerWidth+'\u00d7'+window.innerHeight+' \u00b7 dpr '+(window.devicePixelRatio||1);}</script></body></html>",
      "width": 1080,
      "height": 1920,
      "displayDurationSeconds": 5,
      "orientation": "portrait",
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-fit-declared-oversized"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=fit-declared-oversized"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=fit-declared-oversized"]
      }
    }
  }
}
    """.trimIndent()

    // ─── OMID Validation – Immediate Verification Probe ──────────────────────────
    // The markup loads omid_probe.js immediately.
    val omidValidationJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#0b1120;font-family:monospace;color:#e2e8f0}.hdr{padding:16px;border-bottom:1px solid #1e293b}.badge{display:inline-block;background:#059669;color:#fff;font-size:10px;font-weight:700;padding:3px 10px;border-radius:12px;letter-spacing:1px}h1{font-size:18px;margin-top:8px}#omid-probe-log{padding:12px;font-size:10px;line-height:1.5;white-space:pre-wrap;word-break:break-all}</style></head><body><div class=\"hdr\"><span class=\"badge\">OMID VALIDATION</span><h1>Verification Probe (immediate)</h1></div><div id=\"omid-probe-log\"></div><script src=\"omid_probe.js\"></script></body></html>",
      "displayDurationSeconds": 5,
      "orientation": "portrait",
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-omid-validation"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=omid-validation"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=omid-validation"]
      }
    }
  }
}
    """.trimIndent()

    // ─── OMID Validation – 4-Second Delay Probe ──────────────────────────────────
    // The probe script is loaded after a 4-second setTimeout in the page body.
    val omidValidationLateJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#0b1120;font-family:monospace;color:#e2e8f0}.hdr{padding:16px;border-bottom:1px solid #1e293b}.badge{display:inline-block;background:#d97706;color:#fff;font-size:10px;font-weight:700;padding:3px 10px;border-radius:12px;letter-spacing:1px}h1{font-size:18px;margin-top:8px}#omid-probe-log{padding:12px;font-size:10px;line-height:1.5;white-space:pre-wrap;word-break:break-all}</style></head><body><div class=\"hdr\"><span class=\"badge\">OMID VALIDATION — LATE</span><h1>Verification Probe (+4 s)</h1></div><div id=\"omid-probe-log\"></div><script>setTimeout(function(){var s=document.createElement('script');s.src='omid_probe.js';document.body.appendChild(s);},4000);</script></body></html>",
      "displayDurationSeconds": 5,
      "orientation": "portrait",
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-omid-validation-late"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=omid-validation-late"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=omid-validation-late"]
      }
    }
  }
}
    """.trimIndent()

    // ─── IAS Ad Verification Regression Test ──────────────────────────────────────
    // Replays a programmatic PubMatic MRAID ad markup at 720×1382.
    val iasReproJson = """{"creativeProtocolVersion":1,"creative":{"type":"html","html":{"markup":"<span class=\"PubAPIAd\"  id=\"3FAEDDAE-5980-4BF3-9B9D-4F6261AF1C00\"><div class='cnvr-ubr-adm cnvr-ubr-adm-1984087681053582850'><script>/* 2.1.0 | 42dd6a2 | Wed, 12 Oct 2022 19:20:33 GMT */ !function(){'use strict';var r=function(r,e){var t=(e=e||window).document;if(('number'!=typeof r||r<0)&&(r=function r(e){return(e=e||window)===e.top?0:1+r(e.parent)}(e)),0===r)return function(r){var e=(r=r||window).document.querySelector('link[rel=canonical]');return e?e.href:null}(e)||t.location.href;if(1===r)try{var i=e.parent.document.location.href;if(i)return i}catch(o){var n=t.referrer;if(n)return n}else if(2===r)try{var a=e.parent.document.referrer;if(a)return a}catch(o){}return function(r){var e=(r=r||window).location&&r.location.ancestorOrigins;return r&&e&&e.length>1?Array.isArray(e)?e.pop():e.item(e.length-1):null}(e)||''};!function(r,e){e=e||window;var t,i,n=Date.now(),a=function(e,t){t=t?','+t:'';var i=r.reportingUrl+'&etype='+e+'&edtl='+t+'&vtime='+(Date.now()-n),a=new Image;a.setAttribute('importance','high'),a.src=i},o=(t=e.document.querySelector('div.cnvr-ubr-adm-'+r.trid))&&'object'==typeof t?t:null;o&&'object'==typeof o?o.appendChild(((i=e.document.createElement('script')).src='mraid.js',i.onerror=function(){a(9313,'Error appending mraid script to bid response')},i)):a(9013,'Missing cnvr-ubr-adm div to append mraid script: '+location.href)}({reportingUrl:'https://iad-usadmm.dotomi.com/event/ad/lifecycle/current?rt=3&dtm_server_id=1128&dtmid=0&magic=42&utype=3&dvcid=00000000-0000-0000-0000-000000000000&comId=83185&dtm_user_ip=0.0.0.0&fpc=0&pnid=17100&supplyType=3&trid=1984087681053582850&btcurl=Messenger&pid=17100&mwp=0.080000&mraid=1&msgCampId=40110850&tid=752021619&assigned_creative_id=752021619&ptid=700258940&parentMsgId=40110850&ctrl_ad_id=1&icb=0&ms=11',trid:'1984087681053582850'}),function(e,t,i){!1!==t&&(t=!0),i=i||window;var n=Date.now(),a=i.document,o='&ad_start='+n,c='';e.iblob&&e.iblob.length>0&&(c='&iblob='+e.iblob);var l=('true'===e.useCostTracerBehavior?e.whitelabelDomain+'/event/ad/lifecycle/current'+e.lifecycleQueryString:e.reportingUrl)+o,u=('true'===e.useCostTracerBehavior?e.whitelabelDomain+'/event/ad/lifecycle/current'+e.lifecycleQueryString:e.reportingUrlDualStack)+o,d=('true'===e.useCostTracerBehavior?e.whitelabelDomain+'/event/ad/win/cost'+e.lifecycleQueryString:e.reportingUrl)+o+c+'&etype=9999&edtl='+(e.reportBasics||''),s='&pubUrl='+(t?encodeURIComponent(r()):''),p=function(r){if(r){var e=new Image;e.setAttribute('importance','high'),e.src=r}},f=function(r,e){return l+'&etype='+r+'&edtl='+(e=e?','+e:'')+'&vtime='+(Date.now()-n)},v=function(){var r,t,i=e.bannerDiv||((r=a.querySelector('div.cnvr-ubr-adm-'+e.trid))&&'object'==typeof r?r:null);i&&'object'==typeof i?i.appendChild(((t=a.createElement('script')).src=e.messageUrl+c+'&tz='+-(new Date).getTimezoneOffset()+'&vtime='+(Date.now()-n)+s,t)):p(f(9013,'Missing cnvr-ubr-adm div: '+location.href))};p(d),e.messageUrl?(i.cnvrAdStartTime=n,i.cnvrReportUrl=l,i.cnvrReportUrlDualStack=u,i.cnvrDownloadUrl=e.downloadUrl?e.downloadUrl+c+s:'',v()):p(f(9013,'Missing messageUrl: '+location.href))}({trid:'1984087681053582850',reportBasics:'-1,1,50d0,17100,bc6a967e88aa96b7,161018,17100,3,2,null,752021619,40110850,11,300,250,0',reportingUrl:'https://iad-usadmm.dotomi.com/event/ad/lifecycle/current?rt=3&dtm_server_id=1128&dtmid=0&magic=42&utype=3&dvcid=00000000-0000-0000-0000-000000000000&comId=83185&dtm_user_ip=0.0.0.0&fpc=0&pnid=17100&supplyType=3&trid=1984087681053582850&btcurl=Messenger&pid=17100&mwp=0.080000&mraid=1&msgCampId=40110850&tid=752021619&assigned_creative_id=752021619&ptid=700258940&parentMsgId=40110850&ctrl_ad_id=1&icb=0&ms=11',reportingUrlDualStack:'https://usadmm-ds.dotomi.com/event/ad/lifecycle/current?rt=3&dtm_server_id=1128&dtmid=0&magic=42&utype=3&dvcid=00000000-0000-0000-0000-000000000000&comId=83185&dtm_user_ip=0.0.0.0&fpc=0&pnid=17100&supplyType=3&trid=1984087681053582850&btcurl=Messenger&pid=17100&mwp=0.080000&mraid=1&msgCampId=40110850&tid=752021619&assigned_creative_id=752021619&ptid=700258940&parentMsgId=40110850&ctrl_ad_id=1&icb=0&ms=11',messageUrl:'https://iad-usadmm.dotomi.com/fetch/banner/jsonp?rt=3&dtm_server_id=1128&dtmid=0&magic=42&utype=3&dvcid=00000000-0000-0000-0000-000000000000&comId=83185&dtm_user_ip=0.0.0.0&fpc=0&pnid=17100&supplyType=3&trid=1984087681053582850&btcurl=Messenger&pid=17100&mwp=0.080000&mraid=1&msgCampId=40110850&tid=752021619&assigned_creative_id=752021619&ptid=700258940&parentMsgId=40110850&ctrl_ad_id=1&icb=0&ms=11&cturl=https://clicktrack.pubmatic.com/AdServer/AdDisplayTrackerServlet?clickData=JnB1YklkPTE2MTAxOCZzaXRlSWQ9ODU2NTI3JmFkSWQ9Mzk2MjcyMSZrYWRzaXplaWQ9MjI1JnRsZElkPTAmY2FtcGFpZ25JZD0xMTE3NSZjcmVhdGl2ZUlkPTAmdWNyaWQ9NzQyMzc0NjIxNzA2Nzc5NjI4MSZhZFNlcnZlcklkPTI0MyZpbXBpZD0zRkFFRERBRS01OTgwLTRCRjMtOUI5RC00RjYyNjFBRjFDMDAmbW9iZmxhZz0xJmlzbW9iaWxlYXBwPTEmbW9kZWxpZD0zMTE4MyZvc2lkPTY2OSZwYXNzYmFjaz0w_url=&supplier_domain=pubmatic&schain_complete=1&schain_node_cnt=3&schain=%5B%7B%22sid%22%3A%227d36b97637ea%22%2C%22asi%22%3A%22adsdk.example%22%7D%2C%7B%22sid%22%3A%22212752%22%2C%22asi%22%3A%22videoheroes.tv%22%7D%5D',downloadUrl:'https://iad-usadmm.dotomi.com/event/ad/app/win/tracked?rt=3&dtm_server_id=1128&dtmid=0&magic=42&utype=3&dvcid=00000000-0000-0000-0000-000000000000&comId=83185&dtm_user_ip=0.0.0.0&fpc=0&pnid=17100&supplyType=3&trid=1984087681053582850&btcurl=Messenger&pid=17100&mwp=0.080000&mraid=1&msgCampId=40110850&tid=752021619&assigned_creative_id=752021619&ptid=700258940&parentMsgId=40110850&ctrl_ad_id=1&icb=0&cgcb=-1&ms=11&count_cost=1&edtl=ADM',lifecycleQueryString:'',whitelabelDomain:'',useCostTracerBehavior:'false',iblob:''})}();</script></div><iframe width=\"0\" scrolling=\"no\" height=\"0\" frameborder=\"0\" src=\"https://st.pubmatic.com/AdServer/AdDisplayTrackerServlet?operId=1&pubId=161018&siteId=856527&adId=3962721&imprId=3FAEDDAE-5980-4BF3-9B9D-4F6261AF1C00&cksum=A757A2A6CCB050C3&adType=10&adServerId=243&kefact=0.075000&kaxefact=0.075000&kadNetFrequecy=0&kadwidth=300&kadheight=250&kadsizeid=225&kltstamp=1787526561&indirectAdId=0&adServerOptimizerId=2&ranreq=0.1&kpbmtpfact=0.080000&dcId=2&tldId=0&passback=0&svr=BIDNJE10651&adsver=_990696453&adsabzcid=0&cls=BID&i0=0x2100101112121111&c0=0x1&i1=0x10&i2=0x12&ekefact=oX2Lag-FDgBsSV6mhdrGNpWpe3Y8du5wZ4frx4shsxgQswrt&ekaxefact=oX2LahaFDgCLQqtxBhcHHT2hyIH3y3vABa69ySsjZt9rDfOv&ekpbmtpfact=oX2LahuFDgCQcsmQjVJ9XlGDjujFv43kMCxKnwf79imr55MR&enpp=oX2LaiCFDgDSim3hKpWP0DVPanC329AZo9uwXU7FXTDi6MCP&pmr_m=oX2LaiWFDgDmHARRK6an4KKMp-Z-NszCbHI2GOsao0thRgLf&mdsp=oX2LaiqFDgADOkRX53DEsxbGB9GPMUz9iLSyHFtUOTPDd5u6&epac=oX2Lai-FDgDM_ltGNoaUFmbpJzh58y-WPb3ntP9-GqkcFfRO&pact=6&pfi=5&domId=17477209794130044732&dc=NJE1&cpd=5&cpid=E9460F9B-7300-46AA-AA82-2519E72D0BB4&pubBuyId=289&crID=83185_30028030_3&lpu=walmart.com&ucrid=7423746217067796281&wAdType=10&campaignId=11175&creativeId=0&pctr=0.000000&wDSPByrId=1&wDspId=32&wbId=0&wrId=0&wAdvID=41342&wDspCampId=30028030&isRTB=1&rtbId=65BEEE97-F480-411B-A27D-ABD06E4C2612B&ver=41&dateHr=2026082323&usrgen=0&usryob=0&layeringebl=1&usrip=0.0.0.0&gctry=us&greg=ga&uid=1&did=00000000-0000-0000-0000-000000000000&mid=1&wccookied=1&wcrnk=-1&qpsladszid=681&schn=F0BDA145C9734E26&oid=3FAEDDAE-5980-4BF3-9B9D-4F6261AF1C00&mobflag=1&ismobileapp=1&modelid=31183&osid=669&udidtype=1&country=US&cntryId=232&sec=1&pAuSt=2&wops=0&sURL=com.example.messenger&BrID=5&oiabdvt=1&te=1\" style=\"position:absolute;top:-15000px;left:-15000px\" vspace=\"0\" hspace=\"0\" marginwidth=\"0\" marginheight=\"0\" allowtransparency=\"true\" name=\"pbeacon\"></iframe></span> <!-- PubMatic Ad Ends --><img src=\"https://trc1.contextualadv.com/impression/d1d63f89d53f2884_679/0.059\" width=\"1px\" height=\"1px\"><!-- crid:83185_30028030_3|cbeffa64ba95fa65 -->","width":720,"height":1382,"trackers":{"impression":["https://mock.adsdk.example/imp?ad=ias-repro"],"clickTracking":["https://mock.adsdk.example/track?e=click&ad=ias-repro"]}}}}"""

    // ─── Custom Theme Icons ──────────────────────────────────────────────────────
    // Video creative that points at a custom theme URL.
    val themeIconsJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "video",
    "video": {
      "media": [
        { "url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "width": 1080, "height": 1920, "bitrateKbps": 2500, "fps": 30, "codec": "h264" }
      ],
      "durationSeconds": 10,
      "skipOffsetSeconds": 5,
      "clickDestination": { "kind": "web", "url": "https://example.com/landing?src=mock-theme-icons" },
      "privacyUrl": "https://adsdk.example/privacy-policy",
      "chrome": { "close": "player", "countdown": true, "mute": true },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=theme-icons"]
      }
    }
  },
  "theme": {
    "url": "https://gw-mobile.adsdk.example/themes/mock/theme-custom-icons.json"
  }
}
    """.trimIndent()

    // ─── Dismiss Animation Test (opacity) ────────────────────────────────────────
    // Video creative whose chrome asks for the opacity close animation.
    val opacityCloseJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "video",
    "video": {
      "media": [
        { "url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "width": 1080, "height": 1920, "bitrateKbps": 2500, "fps": 30, "codec": "h264" }
      ],
      "durationSeconds": 10,
      "skipOffsetSeconds": 5,
      "clickDestination": { "kind": "web", "url": "https://example.com/landing?src=mock-opacity-close" },
      "privacyUrl": "https://adsdk.example/privacy-policy",
      "chrome": { "close": "player", "countdown": true, "mute": true, "closeAnimation": "opacity" },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=opacity-close"]
      }
    }
  }
}
    """.trimIndent()

    // ─── Banner Creatives ──────────────────────────────────────────────────────

    // Standard 320×50 banner (HTML)
    val bannerHtmlBannerJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#2980b9;font-family:sans-serif;display:flex;align-items:center;justify-content:center;overflow:hidden}.banner{display:flex;align-items:center;justify-content:space-between;width:100%;height:100%;padding:0 10px;color:#fff}.text{font-size:12px;font-weight:600}.cta{background:#e94560;color:#fff;border:none;padding:6px 12px;border-radius:4px;font-size:11px;cursor:pointer;white-space:nowrap}</style></head><body><div class=\"banner\"><span class=\"text\">Mock Banner 320\u00D750</span><button class=\"cta\" onclick=\"mraid.open('https://example.com/landing?src=mock-banner-banner')\">Learn More</button></div></body></html>",
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-banner-banner"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=banner-html-banner"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=banner-html-banner"]
      }
    }
  }
}
    """.trimIndent()

    // Standard 300×250 MREC (HTML)
    val bannerHtmlMrecJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<html><body style='margin:0;height:100%;'><div style='background:#e67e22;display:flex;flex-direction:column;align-items:center;justify-content:center;width:100%;height:100%;font-family:sans-serif;'><span style='color:#fff;font-size:18px;font-weight:600;margin-bottom:14px;'>Mock MREC 300\u00D7250</span><button style='background:#fff;color:#e67e22;border:none;padding:10px 24px;border-radius:6px;font-size:14px;font-weight:600;cursor:pointer;' onclick=\"mraid.open('https://example.com/landing?src=mock-banner-html-mrec')\">Learn More</button></div></body></html>",
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-banner-html-mrec"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=banner-html-mrec"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=banner-html-mrec"]
      }
    }
  }
}
    """.trimIndent()

    // 728×90 Leaderboard (HTML)
    val bannerHtmlLeaderboardJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#0f3460;font-family:sans-serif;display:flex;align-items:center;overflow:hidden}.banner{display:flex;align-items:center;justify-content:flex-start;gap:16px;width:100%;height:100%;padding:0 24px;color:#fff}.text{font-size:16px;font-weight:700;letter-spacing:-0.3px}.cta{background:#e94560;color:#fff;border:none;padding:8px 20px;border-radius:4px;font-size:13px;font-weight:600;cursor:pointer;white-space:nowrap}</style></head><body><div class=\"banner\"><span class=\"text\">Mock Leaderboard 728\u00D790</span><button class=\"cta\" onclick=\"mraid.open('https://example.com/landing?src=mock-banner-leaderboard')\">Learn More</button></div><script>(function(){var b=document.querySelector('.banner');if(!b)return;function u(){var l=screen.orientation?screen.orientation.type.startsWith('landscape'):Math.abs(window.orientation||0)===90;b.style.justifyContent=l?'center':'flex-start';}u();setInterval(u,300);})();</script></body></html>",
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-banner-leaderboard"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=banner-html-leaderboard"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=banner-html-leaderboard"]
      }
    }
  }
}
    """.trimIndent()

    // Adaptive banner (HTML)
    val bannerHtmlAdaptiveJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#8e44ad;font-family:sans-serif;display:flex;align-items:center;justify-content:center;overflow:hidden}.banner{display:flex;align-items:center;justify-content:space-between;width:100%;height:100%;padding:0 12px;color:#fff}.text{font-size:13px;font-weight:600}.cta{background:#7c3aed;color:#fff;border:none;padding:7px 14px;border-radius:4px;font-size:12px;cursor:pointer;white-space:nowrap}</style></head><body><div class=\"banner\"><span class=\"text\">Mock Adaptive Banner</span><button class=\"cta\" onclick=\"mraid.open('https://example.com/landing?src=mock-banner-adaptive')\">Learn More</button></div></body></html>",
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-banner-adaptive"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=banner-html-adaptive"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=banner-html-adaptive"]
      }
    }
  }
}
    """.trimIndent()

    // Store Click variants — same layouts, clickDestination = Play Store URL
    val bannerStoreClickBannerJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#2980b9;font-family:sans-serif;display:flex;align-items:center;justify-content:center;overflow:hidden}.banner{display:flex;align-items:center;justify-content:space-between;width:100%;height:100%;padding:0 10px;color:#fff}.text{font-size:12px;font-weight:600}.cta{background:#01875f;color:#fff;border:none;padding:6px 12px;border-radius:4px;font-size:11px;font-weight:700;cursor:pointer;white-space:nowrap}</style></head><body><div class=\"banner\"><span class=\"text\">Mock Banner 320\u00D750</span><button class=\"cta\" onclick=\"mraid.open('https://play.google.com/store/apps/details?id=com.example.messenger')\">Get App &#8599;</button></div></body></html>",
      "clickDestination": {
        "kind": "web",
        "url": "https://play.google.com/store/apps/details?id=com.example.messenger"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=banner-store-click-banner"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=banner-store-click-banner"]
      }
    }
  }
}
    """.trimIndent()

    val bannerStoreClickMrecJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<html><body style='margin:0;height:100%;'><div style='background:#e67e22;display:flex;flex-direction:column;align-items:center;justify-content:center;width:100%;height:100%;font-family:sans-serif;'><span style='color:#fff;font-size:18px;font-weight:600;margin-bottom:14px;'>Mock MREC 300\u00D7250</span><button style='background:#01875f;color:#fff;border:none;padding:10px 24px;border-radius:6px;font-size:14px;font-weight:700;cursor:pointer;' onclick=\"mraid.open('https://play.google.com/store/apps/details?id=com.example.messenger')\">Get on Play Store &#8599;</button></div></body></html>",
      "clickDestination": {
        "kind": "web",
        "url": "https://play.google.com/store/apps/details?id=com.example.messenger"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=banner-store-click-mrec"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=banner-store-click-mrec"]
      }
    }
  }
}
    """.trimIndent()

    /**
     * Leaderboard twin of bannerHtmlLeaderboardJson, with the store URL as both the mraid.open
     * target and the clickDestination. Its inline script runs u() at once and then every 300 ms
     * for as long as the page lives. u() counts the screen as landscape when
     * screen.orientation.type starts with landscape, or, where that API is missing, when the
     * absolute value of window.orientation is 90. In landscape it centres the row; otherwise it
     * sets flex-start. For example, window.orientation of -90 gives 90, so the row is centred,
     * while an undefined value falls back to 0 and leaves the row left-aligned. Without a .banner
     * element, the script returns before scheduling anything.
     */
    val bannerStoreClickLeaderboardJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#0f3460;font-family:sans-serif;display:flex;align-items:center;overflow:hidden}.banner{display:flex;align-items:center;justify-content:flex-start;gap:16px;width:100%;height:100%;padding:0 24px;color:#fff}.text{font-size:16px;font-weight:700;letter-spacing:-0.3px}.cta{background:#01875f;color:#fff;border:none;padding:8px 20px;border-radius:4px;font-size:13px;font-weight:700;cursor:pointer;white-space:nowrap}</style></head><body><div class=\"banner\"><span class=\"text\">Mock Leaderboard 728\u00D790</span><button class=\"cta\" onclick=\"mraid.open('https://play.google.com/store/apps/details?id=com.example.messenger')\">Get App &#8599;</button></div><script>(function(){var b=document.querySelector('.banner');if(!b)return;function u(){var l=screen.orientation?screen.orientation.type.startsWith('landscape'):Math.abs(window.orientation||0)===90;b.style.justifyContent=l?'center':'flex-start';}u();setInterval(u,300);})();</script></body></html>",
      "clickDestination": {
        "kind": "web",
        "url": "https://play.google.com/store/apps/details?id=com.example.messenger"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=banner-store-click-leaderboard"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=banner-store-click-leaderboard"]
      }
    }
  }
}
    """.trimIndent()

    /**
     * Adaptive twin of bannerHtmlAdaptiveJson, whose button and clickDestination both target the
     * store URL. The JSON declares no width or height, so the page takes its size from whatever
     * viewport it is given: html and body fill 100% of it and overflow is hidden. The flex row
     * uses space-between with 12px side padding, which pushes the label to the left edge and the
     * button to the right. white-space:nowrap keeps the button text on one line however narrow the
     * viewport gets. Anything that no longer fits is clipped by the hidden overflow rather than
     * scrolled.
     */
    val bannerStoreClickAdaptiveJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "html",
    "html": {
      "markup": "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#8e44ad;font-family:sans-serif;display:flex;align-items:center;justify-content:center;overflow:hidden}.banner{display:flex;align-items:center;justify-content:space-between;width:100%;height:100%;padding:0 12px;color:#fff}.text{font-size:13px;font-weight:600}.cta{background:#01875f;color:#fff;border:none;padding:7px 14px;border-radius:4px;font-size:12px;font-weight:700;cursor:pointer;white-space:nowrap}</style></head><body><div class=\"banner\"><span class=\"text\">Mock Adaptive Banner</span><button class=\"cta\" onclick=\"mraid.open('https://play.google.com/store/apps/details?id=com.example.messenger')\">Get App &#8599;</button></div></body></html>",
      "clickDestination": {
        "kind": "web",
        "url": "https://play.google.com/store/apps/details?id=com.example.messenger"
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=banner-store-click-adaptive"],
        "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=banner-store-click-adaptive"]
      }
    }
  }
}
    """.trimIndent()

    // ─── Video Banner Creatives ────────────────────────────────────────────────

    // MREC video banner with a 300×250 HTML companion end card
    val bannerVideoMrecJson = """
{
  "creativeProtocolVersion": 1,
  "creative": {
    "type": "video",
    "video": {
      "media": [
        {"url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "bitrateKbps": 500, "width": 1280, "height": 720}
      ],
      "durationSeconds": 10.0,
      "skipOffsetSeconds": null,
      "clickDestination": {
        "kind": "web",
        "url": "https://example.com/landing?src=mock-banner-video-mrec"
      },
      "companion": {
        "html": {
          "markup": "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width,initial-scale=1.0'><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#16213e;font-family:sans-serif;display:flex;flex-direction:column;align-items:center;justify-content:center;color:#fff;gap:16px}.title{font-size:18px;font-weight:700}.cta{background:#e94560;color:#fff;border:none;padding:10px 28px;border-radius:6px;font-size:14px;font-weight:600;cursor:pointer}</style></head><body><p class='title'>Mock Video MREC End Card</p><button class='cta' onclick=\"mraid.open('https://example.com/landing?src=mock-banner-video-mrec')\">Learn More</button></body></html>",
          "width": 300,
          "height": 250
        }
      },
      "trackers": {
        "impression": ["https://mock.adsdk.example/imp?ad=banner-video-mrec"],
        "start": ["https://mock.adsdk.example/t?e=start&ad=banner-video-mrec"],
        "firstQuartile": ["https://mock.adsdk.example/t?e=q1&ad=banner-video-mrec"],
        "midpoint": ["https://mock.adsdk.example/t?e=mid&ad=banner-video-mrec"],
        "thirdQuartile": ["https://mock.adsdk.example/t?e=q3&ad=banner-video-mrec"],
        "complete": ["https://mock.adsdk.example/t?e=complete&ad=banner-video-mrec"],
        "clickTracking": ["https://mock.adsdk.example/t?e=click&ad=banner-video-mrec"]
      }
    }
  }
}
    """.trimIndent()

    // ─── Form / input-focus scrolling ────────────────────────────────────────────
    // Synthetic creatives for testing keyboard and form-submission handling; the
    // forms submit to httpbin.org. The markup is already escaped for a JSON string.
    //
    // `wrapClass` is "wrap" (form at the bottom) or "wrap top" (form at the top),
    // `note` is rendered beneath the "Test form creative" heading and `tag` in the footer.
    private fun formMarkup(wrapClass: String, note: String, tag: String) = """
        <!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>*{margin:0;padding:0;box-sizing:border-box}html,body{width:100%;height:100%;background:#12203a;font-family:-apple-system,sans-serif;color:#fff}.wrap{height:100%;display:flex;flex-direction:column;justify-content:space-between;padding:24px}.hd{font-size:20px;font-weight:700}.note{font-size:13px;color:#9fb3d1;margin-top:8px;line-height:1.5}form{margin-top:auto}.wrap.top form{order:-1;margin-top:56px;margin-bottom:auto}label{display:block;font-size:12px;color:#9fb3d1;margin-bottom:6px}input{width:100%;padding:14px;font-size:16px;border-radius:10px;border:1px solid #2c4a72;background:#0b1626;color:#fff}.row{display:flex;margin-top:12px}button{flex:1;padding:14px;font-size:14px;font-weight:700;border:0;border-radius:10px;background:#3b82f6;color:#fff;margin-right:8px}button.alt{background:#64748b;margin-right:0}.tag{font-size:10px;color:#3a4a63;margin-top:14px}</style></head><body><div class=\"$wrapClass\"><div><div class=\"hd\">Test form creative</div><div class=\"note\">$note</div></div><form id=\"f\" method=\"post\" action=\"https://httpbin.org/post\"><label for=\"e\">Email (test input, not collected)</label><input id=\"e\" name=\"email\" type=\"text\" inputmode=\"email\" autocapitalize=\"off\" placeholder=\"name@example.com\"><div class=\"row\"><button type=\"submit\">POST (echo)</button><button type=\"submit\" class=\"alt\" formaction=\"https://httpbin.org/redirect-to?url=https%3A%2F%2Fexample.com%2F%3Fsrc%3Dform-redirect&amp;status_code=303\">POST → 303 redirect</button></div><div class=\"row\"><button type=\"submit\" class=\"alt\" formmethod=\"get\" formaction=\"submit-relative\">GET relative</button></div></form><div class=\"tag\">$tag</div></div></body></html>
    """.trimIndent()

    /**
     * Wraps form markup into a fullscreen HTML creative document whose click URL and tracker query
     * values all come from the tag. The markup is pasted between quotes with no escaping, so it
     * must already be valid JSON string content, with quotes written as \" and no raw line breaks.
     * formMarkup output meets this because its raw string holds only \" and trimIndent leaves it
     * on one line. The note and tag passed to formMarkup are interpolated the same way, so they
     * must contain no bare double quote or backslash. The remaining fields are fixed:
     * displayDurationSeconds 5 and portrait orientation.
     */
    private fun formCreative(tag: String, markup: String): String {
        val id = tag.removePrefix("mock://")
        // The template is indented eight spaces in source, and its closing delimiter sits on a
        // line of spaces only. trimIndent drops the empty first line and that blank last line,
        // ignores both when finding the smallest indent, and strips eight columns from every
        // remaining line, so the JSON keeps its relative nesting. Interpolation runs before
        // trimIndent. A multi-line markup whose later lines began at a smaller indent would
        // therefore lower that minimum and reshape the whole document, which is a second reason
        // the markup must stay on one line.
        return """
        {
          "creativeProtocolVersion": 1,
          "creative": {
            "type": "html",
            "html": {
              "markup": "$markup",
              "displayDurationSeconds": 5,
              "orientation": "portrait",
              "clickDestination": {
                "kind": "web",
                "url": "https://example.com/landing?src=mock-$id"
              },
              "trackers": {
                "impression": ["https://mock.adsdk.example/imp?ad=$id"],
                "clickTracking": ["https://mock.adsdk.example/track?e=click&ad=$id"]
              }
            }
          }
        }
            """.trimIndent()
    }

    /**
     * Builds a video creative document around the same form markup, placing it in an HTML
     * companion with a declared 320×480 size instead of a standalone html creative. The video part
     * matches vastWithEndCardJson: one 1080×1920 h264 MP4, durationSeconds 10 and
     * skipOffsetSeconds 5. The markup is pasted unescaped into the companion's markup string, so
     * the single-line, JSON-escaped precondition described for formCreative applies here too. The
     * companion carries its own clickDestination plus compClick and creativeView tracker lists,
     * all keyed by the id derived from the tag.
     */
    private fun videoFormCreative(tag: String, markup: String): String {
        val id = tag.removePrefix("mock://")
        // Follows the same indentation and trimIndent rules as formCreative. The single-line
        // markup lands on the companion's markup line at that line's own indent, so it does not
        // change the eight columns stripped from every line. The string is rebuilt on each call.
        // The two video form properties below each call this once, during object initialization,
        // and then hold the finished text for every later getCreativeJson lookup.
        return """
        {
          "creativeProtocolVersion": 1,
          "creative": {
            "type": "video",
            "video": {
              "media": [
                { "url": "https://storage.googleapis.com/exoplayer-test-media-1/mp4/android-screens-10s.mp4", "width": 1080, "height": 1920, "bitrateKbps": 2500, "fps": 30, "codec": "h264" }
              ],
              "durationSeconds": 10,
              "skipOffsetSeconds": 5,
              "clickDestination": {
                "kind": "web",
                "url": "https://example.com/landing?src=mock-$id"
              },
              "companion": {
                "type": "html",
                "width": 320,
                "height": 480,
                "markup": "$markup",
                "clickDestination": {
                  "kind": "web",
                  "url": "https://example.com/landing?src=mock-$id"
                },
                "clickTrackers": ["https://mock.adsdk.example/track?e=compClick&ad=$id"],
                "impressionTrackers": ["https://mock.adsdk.example/track?e=creativeView&ad=$id"]
              }
            }
          }
        }
            """.trimIndent()
    }

    // Fullscreen HTML — the field sits at the bottom, so the soft keyboard covers it.
    val formFullscreenJson = formCreative("mock://form-fullscreen",
        formMarkup("wrap", "Synthetic creative for keyboard and form-submission testing. The field sits at the bottom so the soft keyboard would cover it.", "mock://form-fullscreen"))

    // Fullscreen HTML — the field sits at the top, clear of the keyboard.
    val formFullscreenTopJson = formCreative("mock://form-fullscreen-top",
        formMarkup("wrap top", "Synthetic creative for keyboard and form-submission testing. The field sits at the top, clear of the soft keyboard — the creative must not scroll when it gains focus.", "mock://form-fullscreen-top"))

    // Video creative with an HTML end card — the field sits at the bottom.
    val formCompanionJson = videoFormCreative("mock://form-companion",
        formMarkup("wrap", "Synthetic creative for keyboard and form-submission testing. The field sits at the bottom so the soft keyboard would cover it.", "mock://form-companion"))

    // Video creative with an HTML end card — the field sits at the top, clear of the keyboard.
    val formCompanionTopJson = videoFormCreative("mock://form-companion-top",
        formMarkup("wrap top", "Synthetic creative for keyboard and form-submission testing. The field sits at the top, clear of the soft keyboard — the creative must not scroll when it gains focus.", "mock://form-companion-top"))
}
