# Unpacks the AARs that copy-dependencies put in target/dependency onto the class path, compiles
# the resources with aapt into target/res.apk and the libraries' R classes with javac.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes
res= pkgs=
for a in dependency/*.aar; do
  d=aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  [ ! -s "$d/R.txt" ] || pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "${pkgs#:}" -F res.apk
rm -rf gen/ir
javac -nowarn -d classes $(find gen -name R.java)
