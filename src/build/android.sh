#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (classes into
# target/classes, res next to each AAR) and generates R with Debian's aapt.
set -e
cd target/aar
mkdir -p ../classes
res=""
pkgs="com.aihuajingji.ahjj:com.wm.common:com.wm.adbaidu:com.dream.lib"
for a in *.aar; do
	d="${a%.aar}"
	rm -rf "$d" && mkdir "$d" && (cd "$d" && unzip -qo "../$a")
	[ -f "$d/classes.jar" ] && (cd ../classes && unzip -qo "../aar/$d/classes.jar")
	if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
		res="$res -S target/aar/$d/res"
		p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
		[ -n "$p" ] && pkgs="$pkgs:$p"
	fi
done
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r \
	-M src/main/AndroidManifest.xml -S src/main/res $res \
	--extra-packages "$pkgs" \
	-I /usr/share/android-framework-res/framework-res.apk \
	-A src/main/assets -F target/resources.ap_
