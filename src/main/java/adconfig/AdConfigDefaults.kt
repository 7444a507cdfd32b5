package adconfig

/**
 * The ad configuration shipped with the app, used until remote config ("ad_config") supplies one:
 * one AdMob unit per format (Google's published test unit ids), one item per placement.
 */
object AdConfigDefaults {
    const val JSON = """
{
 "ads_enabled": true,
 "interval": {"seconds": 30, "preload": false, "retry_delay": 3000, "block_threshold": 3},
 "placements": {
  "splash": {"ad_keys": ["full_splash"], "settings": {"enabled": true, "active": true}},
  "full_getstart": {"ad_keys": ["full_getstart"], "settings": {"enabled": true, "active": true}},
  "full_home": {"ad_keys": ["full_home"], "settings": {"enabled": true, "active": true}},
  "full_save": {"ad_keys": ["full_save"], "settings": {"enabled": true, "active": true}},
  "full_finish": {"ad_keys": ["full_finish"], "settings": {"enabled": true, "active": true}},
  "full_recommend": {"ad_keys": ["full_recommend"], "settings": {"enabled": true, "active": true}},
  "full_challenge": {"ad_keys": ["full_challenge"], "settings": {"enabled": true, "active": true}},
  "full_back_home": {"ad_keys": ["full_back_home"], "settings": {"enabled": true, "active": true}},
  "full_back_save": {"ad_keys": ["full_back_save"], "settings": {"enabled": true, "active": true}},
  "native_language": {"ad_keys": ["native_language"], "settings": {"enabled": true, "active": true}},
  "native_list": {"ad_keys": ["native_list"], "settings": {"enabled": true, "active": true}},
  "native_home": {"ad_keys": ["native_home"], "settings": {"enabled": true, "active": true}},
  "native_preview": {"ad_keys": ["native_preview"], "settings": {"enabled": true, "active": true}},
  "native_onboard_full": {"ad_keys": ["native_onboard_full"], "settings": {"enabled": true, "active": true}},
  "native_share": {"ad_keys": ["native_share"], "settings": {"enabled": true, "active": true}},
  "native_save": {"ad_keys": ["native_save"], "settings": {"enabled": true, "active": true}},
  "native_camera": {"ad_keys": ["native_camera"], "settings": {"enabled": true, "active": true}},
  "native_add_music": {"ad_keys": ["native_add_music"], "settings": {"enabled": true, "active": true}},
  "native_add_filter": {"ad_keys": ["native_add_filter"], "settings": {"enabled": true, "active": true}},
  "banner_splash": {"ad_keys": ["banner_splash"], "options": {"sequential": true}, "settings": {"enabled": true, "active": true}},
  "banner_home": {"ad_keys": ["banner_home"], "options": {"sequential": true}, "settings": {"enabled": true, "active": true}},
  "banner_share": {"ad_keys": ["banner_share"], "options": {"sequential": true}, "settings": {"enabled": true, "active": true}},
  "banner_save": {"ad_keys": ["banner_save"], "options": {"sequential": true}, "settings": {"enabled": true, "active": true}},
  "banner_list": {"ad_keys": ["banner_list"], "options": {"sequential": true}, "settings": {"enabled": true, "active": true}},
  "reward_filter": {"ad_keys": ["reward_filter"], "settings": {"enabled": true, "active": true}},
  "inter_reward_filter": {"ad_keys": ["inter_reward_filter"], "settings": {"enabled": true, "active": true}},
  "open_resume": {"ad_keys": ["open_resume"], "options": {"sequential": true}, "settings": {"enabled": true, "active": true}}
 },
 "items": {
  "full_splash": {"unit_key": "full_unit"},
  "full_getstart": {"unit_key": "full_unit"},
  "full_home": {"unit_key": "full_unit"},
  "full_save": {"unit_key": "full_unit"},
  "full_finish": {"unit_key": "full_unit"},
  "full_recommend": {"unit_key": "full_unit"},
  "full_challenge": {"unit_key": "full_unit"},
  "full_back_home": {"unit_key": "full_unit"},
  "full_back_save": {"unit_key": "full_unit"},
  "full_backup": {"unit_key": "full_unit"},
  "native_language": {"unit_key": "native_unit"},
  "native_list": {"unit_key": "native_unit"},
  "native_home": {"unit_key": "native_unit"},
  "native_preview": {"unit_key": "native_unit"},
  "native_onboard_full": {"unit_key": "native_unit"},
  "native_share": {"unit_key": "native_unit"},
  "native_save": {"unit_key": "native_unit"},
  "native_camera": {"unit_key": "native_unit"},
  "native_add_music": {"unit_key": "native_unit"},
  "native_add_filter": {"unit_key": "native_unit"},
  "native_backup": {"unit_key": "native_unit"},
  "splash_native_backup": {"unit_key": "native_unit"},
  "fsn_splash": {"unit_key": "native_unit"},
  "banner_splash": {"unit_key": "banner_unit"},
  "banner_home": {"unit_key": "banner_unit"},
  "banner_share": {"unit_key": "banner_unit"},
  "banner_save": {"unit_key": "banner_unit"},
  "banner_list": {"unit_key": "banner_unit"},
  "banner_backup": {"unit_key": "banner_unit"},
  "reward_filter": {"unit_key": "reward_unit"},
  "inter_reward_filter": {"unit_key": "inter_reward_unit"},
  "open_resume": {"unit_key": "open_unit"}
 },
 "ad_units": {
  "full_unit": [{"network": "admob", "unit_id": "ca-app-pub-3940256099942544/1033173712"}],
  "native_unit": [{"network": "admob", "unit_id": "ca-app-pub-3940256099942544/2247696110"}],
  "banner_unit": [{"network": "admob", "unit_id": "ca-app-pub-3940256099942544/6300978111"}],
  "reward_unit": [{"network": "admob", "unit_id": "ca-app-pub-3940256099942544/5224354917"}],
  "inter_reward_unit": [{"network": "admob", "unit_id": "ca-app-pub-3940256099942544/5354046379"}],
  "open_unit": [{"network": "admob", "unit_id": "ca-app-pub-3940256099942544/9257395921"}]
 }
}
"""
}
